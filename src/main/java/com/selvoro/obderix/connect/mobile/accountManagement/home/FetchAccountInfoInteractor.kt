/*
 * Implements HomeInteractor by passing each fetchAccountInfo call straight to
 * FetchAccountInfoService and returning its AccountInfo unchanged, with no caching or error
 * handling.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.home

import com.selvoro.obderix.connect.accountManagement.accountInfo.response.AccountInfo
import service.FetchAccountInfoService

class FetchAccountInfoInteractor(
    private val fetchFetchAccountInfoService: FetchAccountInfoService
) : HomeInteractor {

    override suspend fun fetchAccountInfo(): AccountInfo =
        fetchFetchAccountInfoService.fetchAccountInfo()

}
