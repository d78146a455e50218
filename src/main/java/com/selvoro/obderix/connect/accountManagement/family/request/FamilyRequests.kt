/*
 * An invite carries only an e-mail address. Resend carries an id and an e-mail address, and cancel
 * and removal carry only an id.
 */
package com.selvoro.obderix.connect.accountManagement.family.request

/** Bodies of the family owner's requests. */
data class FamilyInvite(val email: String)

data class InviteResend(val id: String, val email: String)

data class InviteCancel(val id: String)

data class MemberRemoval(val id: String)

data class RemoveFamilyMember(val id: String)
