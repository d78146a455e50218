package com.selvoro.obderix.connect.devices.signup

import analytics.bus.AnalyticsEventBus

import auth.tokens.toTokens

import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.devices.glbidsignin.dto.GlbIdSignInResponse

import json.JsonResponseParser

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

import okhttp3.Response

/**
 * Callback for the sign-up request. It completes the waiting coroutine with Unit or with the
 * failure.
 */
internal class GlbidSignUpPerformRequestHandler(
    private val service: GlbidSignUpServiceImpl,
    private val cancellableContinuation: CancellableContinuation<Unit>,
) : (Result<Response>) -> Unit {
    override fun invoke(result: Result<Response>) {
        val responseError = result.exceptionOrNull()
        if (responseError == null) {
            val response = result.getOrThrow()
            try {
                // The body is parsed as a sign-in response, which TokenMapper turns into tokens.
                val signInResponse = JsonResponseParser().parseResponseBody(response, GlbIdSignInResponse::class.java)

                // The tokens are stored before the caller is resumed, and a failure on the way
                // resumes it once, with that failure.
                val tokens = signInResponse.toTokens()
                service.accountStorage.updateTokens(tokens)
                cancellableContinuation.resume(Unit)

                AnalyticsEventBus.instance.dispatchSuccess(SuccessEventType.SIGN_UP_WITH_PASSWORD)
            } catch (error: Exception) {
                // A body that cannot be parsed or stored resumes the caller with that exception unchanged.
                service.resumeWithError(cancellableContinuation, error)
            }
        } else {
            // A transport failure is passed to the caller as it is.
            service.resumeWithError(cancellableContinuation, responseError)
        }
    }
}
