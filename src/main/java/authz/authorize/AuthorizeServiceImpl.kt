/*
 * Asks the authorize endpoint whether the user may use one service and turns the reply into an
 * AuthorizeStatus. authorize stores a service-ID request in a field and calls the template's
 * execute, and createRequest returns that field. Success bodies are parsed as AuthorizeResponse
 * and their status is wrapped. HTTP failures become an AuthorizeServiceErrorException carrying the
 * status from the error body, or UNPROCESSABLE_STATUS when that body cannot be parsed.
 */
package authz.authorize

import android.net.Uri
import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import com.selvoro.obderix.connect.operation.authorize.AuthorizeResponse
import com.selvoro.obderix.connect.operation.authorize.AuthorizeServiceErrorException
import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus
import json.JsonResponseParser
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

/**
 * Response parsing reads bodies, which the IDE reports as blocking inside suspend code, so the
 * warning is silenced.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class AuthorizeServiceImpl(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AuthorizeService, AuthenticatedServiceTemplate<AuthorizeStatus>(accountService) {

    /**
     * Operation, success and error event kinds that this request hands to the template.
     */
    override val operationEventType = OperationEventType.AUTHORIZE

    override val successEventType = SuccessEventType.AUTHORIZE

    override val errorEventType = ErrorEventType.AUTHORIZE_ERROR

    private val accountService: AccountService = accountService
    /***
     * URI to be used in the request
     */
    val uri: Uri = DevicesConfiguration(settings.environment).getAuthorizeUri()

    /***
     * Reference to current request
     */
    var request: Request? = null

    //region AuthorizeService Implementation

    override suspend fun authorize(serviceID: Int): AuthorizeStatus {
        // The single ID is sent as a one-element string list, so service 42 becomes ["42"], and
        // the stored request replaces any earlier one.
        request = EventRequests.createServiceIdsRequest(uri, listOf(serviceID.toString()))
        return execute()
    }

    //endregion

    //region Internal Helpers

    override fun parseResponse(response: Response): AuthorizeStatus {
        // Only the status field of the parsed body reaches the caller.
        val authorizeStatusResponse = JsonResponseParser().parse(response, AuthorizeResponse::class.java)
        return AuthorizeStatus(authorizeStatusResponse.status)
    }

    //endregion

    //region AuthenticatedServiceTemplate Overrides

    override fun createRequest(): Request? = request

    /**
     * Routing through mapError means the caller's continuation is resumed with the translated
     * exception rather than the raw HTTP one.
     */
    override fun resumeWithError(cont: CancellableContinuation<AuthorizeStatus>, throwable: Throwable) {
        super.resumeWithError(cont, mapError(throwable))
    }

    //endregion

    //region Helpers

    private fun mapError(throwable: Throwable): Throwable {
        return when (throwable) {
            is HttpResponseException ->
                try {
                    // An error body is read with the same AuthorizeResponse shape, so a rejection
                    // still carries its status to the caller.
                    val statusResponse = JsonResponseParser().parse(throwable.response, AuthorizeResponse::class.java)
                    AuthorizeServiceErrorException(AuthorizeStatus(statusResponse.status))
                } catch (ex: InvalidResponseBodyException) {
                    // An error body that cannot be parsed still yields an
                    // AuthorizeServiceErrorException, with the fixed UNPROCESSABLE_STATUS.
                    AuthorizeServiceErrorException(AuthorizeStatus.UNPROCESSABLE_STATUS)
                }
            else -> throwable
        }
    }

    //endregion
}
