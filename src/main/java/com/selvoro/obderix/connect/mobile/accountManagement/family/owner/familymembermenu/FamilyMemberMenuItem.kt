package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

/** One action of the member menu: its icon, its label and what a click does. */
data class FamilyMemberMenuItem(val iconRes: Int, val textRes: String, val onClick: () -> Unit)
