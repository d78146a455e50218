package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model

/** Whether removing the member also takes away their e-mail login and their provider's access. */
data class FamilyRemoveMemberValidation(val hasEmail: Boolean, val hasProvider: Boolean)
