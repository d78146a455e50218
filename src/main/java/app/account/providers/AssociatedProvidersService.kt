/*
 * Fetches the signed-in account's associated providers by supplying AuthenticatedServiceTemplate
 * with a fixed request, a JSON parser and three analytics event types, while the template's
 * execute() drives the call. The endpoint comes from the settings' environment once, when the
 * instance is built, and createRequest() hands back that same Request object every time.
 * parseResponse() maps the response body onto AssociatedProviders.
 */
package app.account.providers

import android.net.Uri
import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.associatedProviders.response.AssociatedProviders
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response

class AssociatedProvidersService(
    connectSetting: ObdeRixConnectSettings = ObdeRixSettingsHolder.getSettings(),
    accountService: AccountService
) : AuthenticatedServiceTemplate<AssociatedProviders>(accountService), AssociatedProvidersSource {

    private val settings = connectSetting
    private val accountService = accountService
    /**
     * Resolved from the environment captured at construction, so a later change to the settings'
     * environment does not reach an existing instance; targeting another environment needs a new
     * service.
     */
    private val configurationUri: Uri = AccountManagementConfiguration(settings.environment).associatedProvidersUri()
    /**
     * Built once and returned by createRequest() on every call, so every execution sends the same request.
     */
    private var request = EventRequests.createRequest(configurationUri)

    override val operationEventType: OperationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS

    override val successEventType: SuccessEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS

    override val errorEventType: ErrorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_ASSOCIATED_PROVIDERS_ERROR

    /**
     * Overridden only to expose the template's execute() through AssociatedProvidersSource.
     */
    override suspend fun execute(): AssociatedProviders = super.execute()

    override fun createRequest(): Request {
        return request
    }

    override fun parseResponse(response: Response): AssociatedProviders {
        // A new parser is created for each response, and the body is mapped onto
        // AssociatedProviders by class.
        return JsonResponseParser().parse(response, AssociatedProviders::class.java)
    }
}
