package com.selvoro.obderix.connect.mobile.accountManagement.family.member.model

/** The owner of the family the user belongs to. */
data class FamilyOwner(val name: String)

/** Whether the member may leave the family. */
data class FamilyMemberLeaveValidation(val canLeave: Boolean)

/** What the member's leave section shows: the member's e-mail, the owner and the validation. */
data class FamilyMemberLeaveInfo(val userMail: String, val owner: FamilyOwner, val validation: FamilyMemberLeaveValidation)
