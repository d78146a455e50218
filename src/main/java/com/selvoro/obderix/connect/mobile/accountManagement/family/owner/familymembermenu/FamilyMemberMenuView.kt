/*
 * Callbacks the menu presenter uses to set the title and options.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

interface FamilyMemberMenuView {
    fun showMemberMenuOptions()
    fun showPendingInviteMenuOptions()
    fun setTitle(title: String?)
}
