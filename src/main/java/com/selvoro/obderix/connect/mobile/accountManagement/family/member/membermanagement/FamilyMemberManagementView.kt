/*
 * Display operations the presenter drives. The presenter calls showLoading first. On success it
 * calls showOwner, showProducts and showLeaveInfo, then hideLoading. On failure it calls
 * hideLoading, then showError.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.obderix.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

internal interface FamilyMemberManagementView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showOwner(owner: FamilyOwner)
    fun showProducts(ownerName: String, products: List<FamilyProductListItem>)
    fun showLeaveInfo(familyMemberLeaveInfo: FamilyMemberLeaveInfo)
}
