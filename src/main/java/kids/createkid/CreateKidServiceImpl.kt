/*
 * Sends a create-kid request through AuthenticatedServiceTemplate and turns a 400 reply into a
 * CreateKidException. createKid builds the request, stores it, then calls execute; createRequest
 * hands that stored request to the template. A successful response body is ignored. Errors pass
 * through resumeWithError, where mapCreateKidError replaces a 400 HttpResponseException with the
 * parsed error and leaves every other error unchanged.
 */
package kids.createkid

import requests.EventRequests
import android.net.Uri
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.kids.KidsConfiguration
import com.selvoro.obderix.connect.kids.createkidservice.dto.CreateKidErrorResponse
import com.selvoro.obderix.connect.kids.createkidservice.dto.CreateKidRequest
import com.selvoro.obderix.connect.kids.createkidservice.exception.CreateKidException
import app.obderix.ObdeRixSettingsHolder
import json.CreateKidRequestMapper
import json.JsonResponseParser
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

class CreateKidServiceImpl(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), CreateKidService{
    /**
     * Holds the request built by the latest createKid call; null until one is made.
     */
    private var request: Request? = null
    /**
     * Computed once at construction from the settings' environment.
     */
    private val kidsUri: Uri = KidsConfiguration(environment = settings.environment).createKidUri()

    override val operationEventType: OperationEventType = OperationEventType.CREATE_KID
    override val successEventType: SuccessEventType = SuccessEventType.CREATE_KID
    override val errorEventType: ErrorEventType = ErrorEventType.CREATE_KID_ERROR

    override fun createRequest(): Request? {
        return request
    }

    override fun parseResponse(response: Response) = handleResponse(response)

    fun handleResponse(response: Response) {
    }

    override fun resumeWithError(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        super.resumeWithError(cancellableContinuation,  mapCreateKidError(error))
    }

    fun mapCreateKidError(error: Throwable): Throwable {
        var mappedError = error
        if (error is HttpResponseException) {
            // Only a 400 status has its body parsed into CreateKidErrorResponse; a 500 or a
            // network exception, for example, is returned as is.
            if (error.response.code == 400) {
                val response = JsonResponseParser().parse(error.response, CreateKidErrorResponse::class.java)
                mappedError = CreateKidException(response.error)
            }
        }
        return mappedError
    }

    fun getKidsUri(): Uri = kidsUri

    override suspend fun createKid(
        createKidRequest: CreateKidRequest
    ) {
        // The request must be stored before execute, because createRequest only returns this
        // field.
        request = EventRequests.buildRequest(getKidsUri(), CreateKidRequestMapper().map(createKidRequest))
        execute()
    }
}
