/*
 * Fetches the account information as an authenticated GET-style call through
 * AuthenticatedServiceTemplate. fetchAccountInfo runs execute, which uses createRequest to build
 * the call and parseResponse to turn the JSON body into an AccountInfo.
 */
package service

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.accountInfo.response.AccountInfo
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/** Fetches the account's home information. */
class FetchAccountInfoService(accountService: AccountService) : AuthenticatedServiceTemplate<AccountInfo>(accountService) {
    /**
     * These three event types are given to the template to report the fetch operation, its success
     * and its failure.
     */
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ACCOUNT_INFO_ERROR

    /**
     * Returns whatever parseResponse produced for this call.
     */
    suspend fun fetchAccountInfo(): AccountInfo = execute()

    /**
     * The URI is rebuilt on each call from the environment in the current settings, so a change of
     * environment applies to the next fetch.
     */
    override fun createRequest(): Request =
        EventRequests.buildRequest(AccountManagementConfiguration(ObdeRixSettingsHolder.settings.environment).accountInfoUri())

    /**
     * A new JsonResponseParser reads the response body into AccountInfo.
     */
    override fun parseResponse(response: Response): AccountInfo = JsonResponseParser().parse(response, AccountInfo::class.java)
}
