/*
 * Runs one authenticated HTTP call as a suspending operation, with subclasses supplying the
 * request, the response parser and three analytics event types. execute sends the operation event
 * and asks AccountService for tokens, then perform signs the subclass's request and enqueues it on
 * the AsyncClient. Missing tokens, token or transport errors, a null request and a parse failure
 * all end in resumeWithError, while a parsed response resumes the caller with its value.
 */
package com.selvoro.obderix.connect.core.networking.service

import analytics.bus.AnalyticsEventBus
import app.result.FailureResult
import app.network.RequestFactory
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.exception.ObdeRixConnectException
import com.selvoro.obderix.connect.core.networking.error.InvalidRequestException
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import network.AsyncClient
import okhttp3.Request
import okhttp3.Response

abstract class AuthenticatedServiceTemplate<T>(private val accountService: AccountService) {
    private val httpClient: AsyncClient = RequestFactory.create()

    /**
     * The operation event is sent before tokens are read, so calls that later fail are counted
     * too.
     */
    open suspend fun execute(): T {
        AnalyticsEventBus.instance.dispatchOperation(operationEventType)
        return suspendCancellableCoroutine { continuation ->
            accountService.getTokens { result ->
                result.fold(onSuccess = {
                    if (it == null) {
                        // A successful lookup with no tokens means nobody is signed in, so the
                        // call fails without any network use.
                        resumeWithError(continuation, NotAuthenticatedException())
                    } else {
                        // The token's own type becomes the header scheme, so type "Bearer" and
                        // token "abc" give "Bearer abc".
                        perform(it.accessType, it.accessToken, httpClient, continuation)
                    }
                }, onFailure = {
                    resumeWithError(continuation, it)
                })
            }
        }
    }

    protected open fun resumeWithError(cancellableContinuation: CancellableContinuation<T>, error: Throwable) {
        AnalyticsEventBus.instance.dispatchError(FailureResult(errorEventType.value, error))
        // Every failure reaches the caller wrapped in ObdeRixConnectException, and only after the
        // error event is sent.
        cancellableContinuation.resumeWithException(ObdeRixConnectException(error))
    }

    private fun perform(
        accessType: String,
        accessToken: String,
        httpClient: AsyncClient,
        cancellableContinuation: CancellableContinuation<T>
    ) {
        // A subclass returns null when it cannot build a request, and the call then fails before
        // anything is sent.
        val request = createRequest()
            ?: return resumeWithError(cancellableContinuation, InvalidRequestException())

        // newBuilder works on a copy, so the Authorization header never ends up on the object that
        // createRequest returned.
        httpClient.enqueue(
            request.newBuilder().addHeader(
                "Authorization", "$accessType $accessToken"
            ).build()
        ) { result ->
            result.fold(onSuccess = { response ->
                try {
                    // If parseResponse throws, resume is never reached and the error path runs instead.
                    // The success event is therefore sent only for parsed responses.
                    cancellableContinuation.resume(parseResponse(response))
                    AnalyticsEventBus.instance.dispatchSuccess(successEventType)
                } catch (exception: Exception) {
                    resumeWithError(cancellableContinuation, exception)
                }
            }, onFailure = {
                resumeWithError(cancellableContinuation, it)
            })
        }
    }

    protected abstract val errorEventType: ErrorEventType
    protected abstract val successEventType: SuccessEventType
    protected abstract val operationEventType: OperationEventType
    /**
     * Called anew on every execute, and only after tokens have been obtained.
     */
    protected abstract fun createRequest(): Request?
    protected abstract fun parseResponse(response: Response): T
}
