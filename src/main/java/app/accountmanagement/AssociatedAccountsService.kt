/*
 * Fetches the associated accounts with an authenticated HTTP request by filling in the hooks of
 * AuthenticatedServiceTemplate: the request to send, how to parse the response, and the operation,
 * success and error analytics event types. The endpoint comes from the settings' environment, and
 * the request is built once, when the service is created.
 */
package app.accountmanagement

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import authz.association.AssociatedAccounts
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response

internal class AssociatedAccountsService(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    private val accountService: AccountService
) : AuthenticatedServiceTemplate<AssociatedAccounts>(accountService), AssociatedAccountsFetcher {

    /**
     * Resolved once at construction, so a later change of environment does not affect this
     * instance.
     */
    private val endpointUri = AccountManagementConfiguration(settings.environment).associatedAccountsUri()
    private var request = EventRequests.buildRequest(endpointUri)

    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_ACCOUNTS_ERROR

    /**
     * Both the template and AssociatedAccountsFetcher declare execute, and this override just
     * delegates to the template.
     */
    override suspend fun execute(): AssociatedAccounts {
        return super.execute()
    }

    override fun parseResponse(response: Response): AssociatedAccounts {
        return JsonResponseParser().parse(response, AssociatedAccounts::class.java)
    }

    override fun createRequest(): Request? = request
}
