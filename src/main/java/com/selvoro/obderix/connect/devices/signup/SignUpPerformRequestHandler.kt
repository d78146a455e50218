package com.selvoro.obderix.connect.devices.signup

import analytics.bus.AnalyticsEventBus

import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.google.gson.JsonSyntaxException

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

import okhttp3.Response

internal class SignUpPerformRequestHandler(
    private val service: SignUpServiceImpl,
    private val cancellableContinuation: CancellableContinuation<Unit>
) : (Result<Response>) -> Unit {

    override fun invoke(result: Result<Response>) {
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val response = result.getOrThrow()
            try {
                // Parsing and storing come before resume, so a bad body fails the caller instead
                // of completing it, and the caller finds the tokens stored.
                val tokens = service.parseTokens(response)
                service.accountStorage.updateTokens(tokens)
                cancellableContinuation.resume(Unit)

                AnalyticsEventBus.instance.dispatchSuccess(SuccessEventType.SIGN_UP_WITH_PASSWORD)
            } catch (error: JsonSyntaxException) {
                // A body that cannot be parsed is reported as an invalid response
                service.resumeWithFailure(cancellableContinuation, InvalidResponseBodyException())
            } catch (error: Exception) {
                // Any other error from parsing or storing resumes the caller with the original exception.
                service.resumeWithFailure(cancellableContinuation, error)
            }
        } else {
            // A transport failure is passed to the caller unchanged.
            service.resumeWithFailure(cancellableContinuation, exception)
        }
    }
}
