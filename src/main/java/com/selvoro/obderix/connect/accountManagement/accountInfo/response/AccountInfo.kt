package com.selvoro.obderix.connect.accountManagement.accountInfo.response

/** What the account home shows: the family membership and whether linked providers are offered. */
data class AccountInfo(
    val familyStatus: FamilyStatus,
    val associatedProvidersStatus: AssociatedProvidersStatus
)

data class FamilyStatus(val membership: Membership?) {
    enum class Membership { OWNER, MEMBER, NO_FAMILY }
}

data class AssociatedProvidersStatus(val enabled: Boolean)
