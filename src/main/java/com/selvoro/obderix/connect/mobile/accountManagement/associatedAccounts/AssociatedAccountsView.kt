/*
 * Display callbacks the presenter drives: loading on and off, then the accounts, an empty state or
 * feedback.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedAccounts

import authz.association.ExternalAssociation

interface AssociatedAccountsView {

    fun showAccounts(associatedAccounts: List<ExternalAssociation>)

    fun showEmptyState()

    fun showFeedback()

    fun showLoading()

    fun hideLoading()
}
