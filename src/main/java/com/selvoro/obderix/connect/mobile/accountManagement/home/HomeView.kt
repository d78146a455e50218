package com.selvoro.obderix.connect.mobile.accountManagement.home

interface HomeView {

    /**
     * Show a loading message until the event is done
     */
    fun showLoading()

    /**
     * Hide the loading message
     */
    fun hideLoading()

    /**
     * Show Feedback when error occurs
     */
    fun showFeedback()

    /**
     * Presenter calls this only for OWNER; MEMBER opens the member screen, others get feedback.
     */
    fun openFamilyOwnerScreen()

    fun openFamilyMemberScreen()

    fun showNoFamilyView()

    fun showOwnerView()

    fun showMemberView()

    fun showAssociatedProvidersDisabled()
}
