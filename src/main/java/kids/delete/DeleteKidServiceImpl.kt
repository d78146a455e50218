/*
 * Deletes a kid through an authenticated HTTP call built on AuthenticatedServiceTemplate.
 * deleteKid builds the request and stores it in a field, then runs the template's execute;
 * createRequest hands that stored request back to the template. A success yields Unit. A failure
 * passes through translateError, which turns an HTTP 400 body into a DeleteKidException.
 */
package kids.delete

import android.net.Uri
import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.kids.KidsConfiguration
import com.selvoro.obderix.connect.kids.deletekidservice.dto.DeleteKidRequest
import com.selvoro.obderix.connect.kids.deletekidservice.exception.DeleteKidException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response
import json.CreateKidRequestMapper
import json.JsonResponseParser
import requests.EventRequests
import unnamed.DeleteKidErrorResponse

/**
 * settings defaults to the shared holder's settings; accountService is passed straight to the
 * template.
 */
internal class DeleteKidServiceImpl(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), DeleteKidService {

    /**
     * Resolved once per instance from the settings environment, so a later environment change is
     * not picked up.
     */
    val uri: Uri = KidsConfiguration(settings.environment).deleteKidUri()

    override val operationEventType: OperationEventType = OperationEventType.DELETE_KID
    override val successEventType: SuccessEventType = SuccessEventType.DELETE_KID
    override val errorEventType: ErrorEventType = ErrorEventType.DELETE_KID_ERROR

    /**
     * Null until deleteKid runs; each call overwrites it with the latest request.
     */
    var request: Request? = null

    override fun createRequest(): Request? = request

    override suspend fun deleteKid(deleteKidRequest: DeleteKidRequest) {
        // Must be assigned before execute so createRequest returns this request rather than null
        // or a previous one.
        request = EventRequests.buildRequest(
            uri,
            body = CreateKidRequestMapper().map(deleteKidRequest)
        )
        super.execute()
    }

    fun onResponse(response: Response) {}

    /**
     * Only HTTP 400 is remapped: its body is parsed as DeleteKidErrorResponse and its error is
     * wrapped in DeleteKidException. Any other status, such as 404, and any non-HTTP error come
     * back as the same object.
     */
    fun translateError(error: Throwable): Throwable {
        return when (error) {
            is HttpResponseException -> {
                when (error.response.code) {
                    400 -> {
                        val errorResponse = JsonResponseParser()
                            .parse(error.response, DeleteKidErrorResponse::class.java)
                        DeleteKidException(errorResponse.error)
                    }
                    else -> {
                        error
                    }
                }
            }
            else -> {
                error
            }
        }
    }

    /**
     * No body is read; onResponse does nothing, so success yields Unit.
     */
    override fun parseResponse(response: Response): Unit = onResponse(response)

    override fun resumeWithError(
        cancellableContinuation: CancellableContinuation<Unit>,
        error: Throwable
    ) {
        // The error is translated first, so the template resumes with DeleteKidException for a 400
        // instead of the raw HttpResponseException.
        super.resumeWithError(cancellableContinuation, this.translateError(error))
    }
}
