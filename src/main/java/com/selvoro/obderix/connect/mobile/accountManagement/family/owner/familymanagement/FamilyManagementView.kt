/*
 * Screen contract driven by FamilyManagementPresenter, covering the loading and error states, the
 * family size limit, the member and product lists, and the remaining-spots or disabled add-member
 * state.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymanagement

import com.selvoro.obderix.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

interface FamilyManagementView {
    fun showMaxSize(maxSize: Int)
    fun showNoMembers()
    fun showEmptyProducts(products: List<FamilyProductListItem>)
    fun showMemberProducts(products: List<FamilyProductListItem>)
    fun showMembers(members: List<FamilyMemberItem>)
    fun showRemainingSpotsCount(spots: Int)
    fun hideLoading()
    fun showLoading()
    fun showError()
    fun showMemberSection()
    fun showAddMemberDisabled()
}
