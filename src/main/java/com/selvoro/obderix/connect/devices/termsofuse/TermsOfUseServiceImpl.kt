/*
 * Fetches the terms-of-use text with a GET to the environment's terms URI and suspends the caller
 * until TermsOfUseFetchPolicyHandler resumes it through completeWithResponse or completeWithError.
 */
package com.selvoro.obderix.connect.devices.termsofuse

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import network.AsyncClient
import network.TimeoutHttpClient

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import okhttp3.Response
import requests.EventRequests

internal class TermsOfUseServiceImpl(
    private val httpClient: AsyncClient = TimeoutHttpClient(),
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings
) {
    /** The terms of use a sign-up accepts, as the service writes them. */
    suspend fun fetchPolicy(): String? = suspendCancellableCoroutine { continuation ->
        val uri = DevicesConfiguration(settings.environment).getTermsOfUseUri()
        // The enqueued handler is the only code given this continuation, so it alone resumes
        // fetchPolicy.
        httpClient.enqueue(EventRequests.buildGet(uri), TermsOfUseFetchPolicyHandler(this, continuation))
    }


    fun completeWithResponse(
        cancellableContinuation: CancellableContinuation<String?>,
        response: Response,
    ) {
        // The result is null when the response has no body; string() reads the whole body and
        // consumes it, so it cannot be read again.
        cancellableContinuation.resume(response.body?.string())
    }

    fun completeWithError(
        cancellableContinuation: CancellableContinuation<String?>,
        error: Throwable,
    ) {
        // Makes fetchPolicy throw error to its caller.
        cancellableContinuation.resumeWithException(error)
    }
}
