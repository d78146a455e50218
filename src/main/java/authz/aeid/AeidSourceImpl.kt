/*
 * Fetches AEIDs of one type by posting an AuthZRequest to the AEID-type URI through the
 * authenticated service template. fetchAeids builds the request, stores it in a field and then
 * calls execute. createRequest only hands back that stored field. A successful response is parsed
 * as AuthZResponse and only its aeids list is returned. HTTP failures are replaced by an
 * AuthZError parsed from the error body before the caller is resumed.
 */
package authz.aeid

import android.net.Uri
import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.authz.data.model.AuthZError
import com.selvoro.obderix.connect.authz.data.model.AuthZRequest
import com.selvoro.obderix.connect.authz.data.model.AuthZResponse
import com.selvoro.obderix.connect.authz.domain.model.AEID
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import json.CreateKidRequestMapper
import json.JsonResponseParser
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response

/**
 * Parsing in parseResponse and parseAuthZError reads response bodies, which the IDE flags as
 * blocking inside suspend code, so that warning is silenced here.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class AeidSourceImpl(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AeidSource, AuthenticatedServiceTemplate<List<AEID>>(accountService) {

    /**
     * Operation, success and error event kinds that this service hands to the template.
     */
    override val operationEventType = OperationEventType.AUTHZ_AUTHORIZE

    override val successEventType = SuccessEventType.AUTHZ_AUTHORIZE

    override val errorEventType = ErrorEventType.AUTHZ_AUTHORIZE_ERROR

    /***
     * Reference to current request
     */
    var request: Request? = null

    /***
     * URI to be used in the request
     */
    val uri: Uri = DevicesConfiguration(settings.environment).getAeidTypeUri()

    //region AeidSource Implementation

    override suspend fun fetchAeids(aeidType: String): List<AEID> {
        // Only aeidType is passed, so any other AuthZRequest fields keep their defaults.
        val authZRequest = AuthZRequest(aeidType = aeidType)
        // Each call overwrites the shared request field, so createRequest yields the body for the
        // latest aeidType.
        request = EventRequests.createBodyRequest(uri, CreateKidRequestMapper().toBody(authZRequest))
        return execute()
    }

    //endregion

    //region AuthenticatedServiceTemplate Overrides

    override fun createRequest(): Request? {
        // Null until fetchAeids has run at least once.
        return request
    }

    override fun resumeWithError(cont: CancellableContinuation<List<AEID>>, throwable: Throwable) {
        // Errors go through mapError before the base class resumes the caller, so an HTTP failure
        // reaches the caller as an AuthZError.
        super.resumeWithError(cont, mapError(throwable))
    }

    //endregion

    //region Internal Helpers

    fun parseAuthZError(error: HttpResponseException): AuthZError {
        // A body that cannot be parsed as AuthZError falls back to an empty AuthZError, so an HTTP
        // failure still ends in that type.
        return try {
            JsonResponseParser().parse(error.response, AuthZError::class.java)
        } catch (ex: InvalidResponseBodyException) {
            AuthZError()
        }
    }

    private fun mapError(throwable: Throwable): Throwable {
        // Only HttpResponseException is translated, and any other throwable passes through
        // unchanged.
        return when (throwable) {
            is HttpResponseException -> parseAuthZError(throwable)
            else -> throwable
        }
    }

    override fun parseResponse(response: Response): List<AEID> {
        // Other response fields are dropped, and an empty aeids list in the body gives an empty
        // result.
        return JsonResponseParser().parse(response, AuthZResponse::class.java).aeids
    }

    //endregion
}
