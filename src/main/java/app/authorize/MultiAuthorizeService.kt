/*
 * Asks for the authorization status of several services in one authenticated call.
 * authorizeServices stores a request built from the joined IDs and then calls the template's
 * execute, and createRequest hands that stored request back. parseResponse turns a JSON array of
 * id/status entries into a map keyed by service ID. On failure, HTTP errors are parsed the same
 * way and wrapped in MultiAuthorizeServiceErrorException, so callers can still read per-service
 * statuses from the error body. The endpoint is resolved once, at construction, from the settings
 * environment.
 */
package app.authorize

import android.net.Uri

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus
import com.selvoro.obderix.connect.operation.multiauthorize.MultiAuthorizeResponse
import com.selvoro.obderix.connect.operation.multiauthorize.MultiAuthorizeServiceErrorException

import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import json.JsonResponseParser

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Request
import okhttp3.Response

class MultiAuthorizeService constructor(
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.getSettings(),
    accountService: AccountService
) : AuthenticatedServiceTemplate<Map<Int, AuthorizeStatus>>(accountService), MultiAuthorizer {

    override val operationEventType: OperationEventType =
        OperationEventType.MULTI_AUTHORIZE

    override val successEventType: SuccessEventType =
        SuccessEventType.MULTI_AUTHORIZE

    override val errorEventType: ErrorEventType =
        ErrorEventType.MULTI_AUTHORIZE_ERROR

    private val endpoint: Uri = DevicesConfiguration(
        environment = settings.environment
    ).getAuthorizeServiceUri()

    /**
     * Shared between authorizeServices and createRequest; it stays null until the first
     * authorizeServices call.
     */
    private var request: Request? = null

    /**
     * For example, IDs [3, 7, 12] become the single path segment "3,7,12".
     */
    override suspend fun authorizeServices(servicesIDs: List<Int>): Map<Int, AuthorizeStatus> {
        request = EventRequests.create(
            uri = endpoint,
            pathSegments = arrayListOf(servicesIDs.joinToString(","))
        )
        return execute()
    }

    override fun createRequest(): Request? = request

    override fun parseResponse(response: Response): Map<Int, AuthorizeStatus> {
        return JsonResponseParser()
            .parse(response, Array<MultiAuthorizeResponse>::class.java)
            .let {
                // Capacity is at least 16, and entries keep the response order; if an id repeats,
                // its last status wins.
                val destination =
                    LinkedHashMap<Int, AuthorizeStatus>(it.size.coerceAtLeast(16))
                for (element in it) {
                    val key = element.id
                    val value = AuthorizeStatus.fromStatus(element.status)
                    destination[key] = value
                }
                destination
            }
    }

    override fun resumeWithError(
        continuation: CancellableContinuation<Map<Int, AuthorizeStatus>>,
        throwable: Throwable
    ) {
        // The error is mapped before the template resumes the caller.
        super.resumeWithError(continuation, mapError(throwable))
    }

    private fun mapError(throwable: Throwable): Throwable {
        // Non-HTTP errors pass through unchanged; if the HTTP error body fails to parse, the parse
        // exception is returned in place of the original error.
        return if (throwable !is HttpResponseException) throwable else try {
            MultiAuthorizeServiceErrorException(
                parseResponse(
                    throwable.response
                )
            )
        } catch (e: InvalidResponseBodyException) {
            e
        }
    }
}
