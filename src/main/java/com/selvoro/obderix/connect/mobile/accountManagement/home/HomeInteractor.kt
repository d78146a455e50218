package com.selvoro.obderix.connect.mobile.accountManagement.home

import com.selvoro.obderix.connect.accountManagement.accountInfo.response.AccountInfo

/**
 * Interactor receives the data from an external source.
 */
interface HomeInteractor {

    /**
     * Failures propagate; HomePresenter catches them and shows feedback.
     */
    suspend fun fetchAccountInfo(): AccountInfo
}
