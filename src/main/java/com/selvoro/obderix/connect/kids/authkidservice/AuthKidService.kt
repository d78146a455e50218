/*
 * Asks the kids service to sign one kid profile of the account in and returns that kid's id and
 * access tokens. authKid builds a POST-style request with a body of {"obdeRix": ...}, keeps it in
 * the request field, then calls execute() from AuthenticatedServiceTemplate. createRequest hands
 * back whatever authKid stored last, and parseResponse reads the body into AuthKidResponse.
 * Because the request lives in a field, createRequest gives null until authKid has run once.
 */
package com.selvoro.obderix.connect.kids.authkidservice

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.kids.KidsConfiguration
import com.selvoro.obderix.connect.kids.authkidservice.dto.AuthKidResponse
import com.selvoro.obderix.connect.kids.deletekidservice.dto.DeleteKidRequest
import json.CreateKidRequestMapper
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/** Signs a kid profile of the account in: the kids service answers with the kid's tokens. */
class AuthKidService(
    settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<AuthKidResponse>(accountService) {

    /**
     * The address is worked out once, when the service is built, from the environment of the
     * settings passed in.
     */
    private val uri = KidsConfiguration(settings.environment).authKidUri()
    private var request: Request? = null

    /**
     * These three values tag the analytics events for this call: operation, success and error.
     */
    override val operationEventType = OperationEventType.AUTH_KID
    override val successEventType = SuccessEventType.AUTH_KID
    override val errorEventType = ErrorEventType.AUTH_KID_ERROR

    suspend fun authKid(kidObdeRix: String): AuthKidResponse {
        // The body names the kid as the delete call does: {"obdeRix": ...}.
        request = EventRequests.buildRequest(uri, CreateKidRequestMapper().map(DeleteKidRequest(kidObdeRix)))
        // Any failure from execute or from parsing reaches the caller unchanged.
        return execute()
    }

    override fun createRequest(): Request? = request

    override fun parseResponse(response: Response): AuthKidResponse =
        JsonResponseParser().parse(response, AuthKidResponse::class.java)
}
