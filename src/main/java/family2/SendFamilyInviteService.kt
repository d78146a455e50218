/*
 * Sends a family invitation to an email address through an authenticated request, and turns known
 * HTTP failures into invite-specific exceptions. sendInvite builds and stores the request, then
 * runs the inherited execute(), which reads it back through createRequest, so the request must be
 * stored first. When the template resumes the caller's continuation with an error, resumeWithError
 * passes it through mapError first. Callers therefore see SendInviteErrorException or
 * ForbiddenSendInviteException in place of the raw HTTP error for those status codes.
 */
package family2

import app.obderix.ObdeRixSettingsHolder as ConnectSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.exception.ForbiddenSendInviteException
import com.selvoro.obderix.connect.accountManagement.family.exception.SendInviteErrorException
import com.selvoro.obderix.connect.accountManagement.family.request.FamilyInvite
import com.selvoro.obderix.connect.accountManagement.family.response.SendInviteError
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.CreateKidRequestMapper
import json.JsonResponseParser
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

/**
 * Send family invite service
 */
internal class SendFamilyInviteService(
    private val settings: ObdeRixConnectSettings = ConnectSettingsHolder.getSettings(),
    private val accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), SendFamilyInviteApi {

    var request: Request? = null
    val endpointUri = AccountManagementConfiguration(settings.environment).sendInviteUri()

    override suspend fun sendInvite(email: String) {
        request = EventRequests.buildRequest(
            endpointUri = endpointUri,
            body = CreateKidRequestMapper().map(FamilyInvite(email))
        )
        execute()
    }

    override val operationEventType: OperationEventType get() {
        return OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE
    }

    override val successEventType: SuccessEventType get() {
        return SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE
    }

    override val errorEventType: ErrorEventType get() {
        return ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SEND_INVITE_ERROR
    }

    override fun createRequest(): Request? {
        return request
    }

    override fun parseResponse(response: Response) {
        onResponseReceived(response)
    }

    fun onResponseReceived(response: Response) {
    }

    /**
     * Only the error path is overridden, and every error is rewritten by mapError before the
     * continuation is resumed through the template's own implementation.
     */
    override fun resumeWithError(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        super.resumeWithError(cancellableContinuation, mapError(error))
    }

    /**
     * Map send invite errors
     *
     * @param error to be mapped.
     * @return mapped error.
     */
    fun mapError(error: Throwable): Throwable {
        // Any error that is not an HttpResponseException is returned unchanged.
        return if (error is HttpResponseException) {
            when (error.response.code) {
                // For example, a 400 response yields a SendInviteErrorException holding the body
                // parsed as SendInviteError, and a 403 wraps the original error in
                // ForbiddenSendInviteException. Any other code, such as 500, returns the
                // HttpResponseException as it was.
                400 -> {
                    val responseErrorType = JsonResponseParser().parse(error.response, SendInviteError::class.java)
                    SendInviteErrorException(responseErrorType)
                }
                403 -> ForbiddenSendInviteException(error)
                else -> error
            }
        } else {
            error
        }
    }
}
