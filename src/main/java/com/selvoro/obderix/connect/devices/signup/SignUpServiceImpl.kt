/*
 * Sends a password sign-up as a POST to the environment's sign-up URI and suspends the caller
 * until SignUpPerformRequestHandler resumes it. The handler calls back into parseTokens, then
 * stores through accountStorage, and on any failure uses resumeWithFailure, so signUp either
 * returns with tokens stored or throws.
 */
package com.selvoro.obderix.connect.devices.signup

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import com.selvoro.obderix.connect.devices.signup.dto.SignUpRequest

import json.CreateKidRequestMapper
import json.JsonResponseParser

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import network.AsyncClient
import network.TimeoutHttpClient

import kotlin.coroutines.resumeWithException

import okhttp3.Response
import requests.EventRequests

internal class SignUpServiceImpl(
    private val httpClient: AsyncClient = TimeoutHttpClient(),
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings
) {
    /**
     * Must be set before the sign-up answer arrives, because the handler stores tokens through it;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var accountStorage: AccountService

    /**
     * Creates the account with a password; [SignUpPerformRequestHandler] stores the tokens of the answer.
     */
    suspend fun signUp(request: SignUpRequest): Unit = suspendCancellableCoroutine { continuation ->
        val uri = DevicesConfiguration(settings.environment).getSignUpUri()
        // The body comes from CreateKidRequestMapper; the handler gets this service and the
        // continuation, and signUp returns only when that handler resumes it.
        httpClient.enqueue(EventRequests.buildPost(uri, CreateKidRequestMapper().map(request)), SignUpPerformRequestHandler(this, continuation))
    }

    fun resumeWithFailure(
        cancellableContinuation: CancellableContinuation<Unit>,
        error: Throwable,
    ) {
        // Makes the suspended signUp throw error, for transport failures as well as parse or
        // storage failures.
        cancellableContinuation.resumeWithException(error)
    }

    fun parseTokens(response: Response): ObdeRixConnectTokens {
        // The handler turns a JsonSyntaxException from here into InvalidResponseBodyException and
        // passes other exceptions on unchanged.
        return JsonResponseParser().parseResponseBody(response, ObdeRixConnectTokens::class.java)
    }
}
