/*
 * Sends a kid update as an authenticated request through AuthenticatedServiceTemplate, tagging
 * analytics with the update-kid operation, success and error types. updateKid builds the request
 * from the endpoint URI and the mapped body, stores it, then calls execute. createRequest hands
 * the template that stored request. Errors that reach resumeWithError are translated first. A 400
 * response surfaces as UpdateKidException carrying the parsed error, while other failures pass
 * through unchanged.
 */
package app.kids

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.kids.KidsConfiguration
import com.selvoro.obderix.connect.kids.updatekidservice.dto.UpdateKidErrorResponse
import com.selvoro.obderix.connect.kids.updatekidservice.dto.UpdateKidRequest
import com.selvoro.obderix.connect.kids.updatekidservice.exception.UpdateKidException
import json.CreateKidRequestMapper
import json.JsonResponseParser
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/**
 * Settings default to those held by ObdeRixSettingsHolder when the instance is created.
 */
internal class UpdateKidServiceImpl(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.getSettings(),
    accountService: AccountService
) : UpdateKidService, AuthenticatedServiceTemplate<Unit>(accountService) {

    override val operationEventType = OperationEventType.UPDATE_KID
    override val successEventType = SuccessEventType.UPDATE_KID
    override val errorEventType = ErrorEventType.UPDATE_KID_ERROR

    /**
     * Resolved once per instance from the settings' environment.
     */
    val uri = KidsConfiguration(settings.environment).updateKidUri()
    /**
     * Null until updateKid runs; each call overwrites it, and createRequest returns whatever was
     * stored last.
     */
    private var pendingRequest: Request? = null

    override suspend fun updateKid(updateKidRequest: UpdateKidRequest){
        // Must be stored before execute, because createRequest reads this field.
        pendingRequest = EventRequests.buildRequest(uri, CreateKidRequestMapper().toRequestBody(updateKidRequest))
        execute()
    }

    override fun createRequest(): Request? = pendingRequest

    fun handleResponse(response: Response) { }

    override fun parseResponse(response: Response) = handleResponse(response)

    /**
     * The error is translated before the template's own handling, so the continuation resumes with
     * the translated error.
     */
    override fun resumeWithError(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable)  = super.resumeWithError(cancellableContinuation, translateError(error))

    fun translateError(error: Throwable): Throwable {
        return when (error) {
            is HttpResponseException ->
                when (error.response.code) {
                    // A bad request carries the error details in its body
                    400 -> {
                        // The 400 body is read as UpdateKidErrorResponse, and its error field
                        // becomes the exception's content.
                        val errorResponse : UpdateKidErrorResponse = JsonResponseParser().parse(error.response, UpdateKidErrorResponse::class.java)
                        UpdateKidException(errorResponse.error)
                    }
                    else -> error
                }

            else -> {
                error
            }
        }
    }
}
