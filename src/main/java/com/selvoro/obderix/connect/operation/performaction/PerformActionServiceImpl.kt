/*
 * Supplies current tokens to callers of performAction. It reads the stored tokens and hands them
 * back directly when the access token has more than a minute left and no refresh is forced.
 * Otherwise it exchanges the refresh token for new tokens over HTTP. Overlapping refreshes are
 * merged through a companion-level callback list guarded by a shared lock, so every instance
 * shares it: the first caller sends the request and later callers only queue. When the response
 * arrives, notifySuccesses or notifyFailures empties the list and answers every queued callback
 * with the same result.
 */
package com.selvoro.obderix.connect.operation.performaction

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import analytics.bus.AnalyticsEventBus
import app.result.FailureResult
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.networking.error.InvalidResponseBodyException
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.obderix.connect.oauth.exception.InvalidGrantException
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.obderix.connect.oauth.model.OAuthRefreshTokenResponse
import com.selvoro.obderix.connect.oauth.networking.oauth.OAuthHTTPServiceImpl
import com.selvoro.obderix.connect.oauth.networking.oauth.OAuthRequestService
import auth.tokens2.toObdeRixConnectTokens
import app.obderix.ObdeRixSettingsHolder
import requests.EventRequests
import json.JsonResponseParser
import json.PerformActionRequestMapper
import network.TimeoutHttpClient

import okhttp3.Headers
import okhttp3.Response

internal class PerformActionServiceImpl(
    private val accountService: AccountService,
    private val oAuthHTTPService: OAuthRequestService = OAuthHTTPServiceImpl(TimeoutHttpClient()),
    obdeRixSettings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    private val sendEvent: SendEventUseCase
) : PerformActionService {

    private val settings: ObdeRixConnectSettings = obdeRixSettings

    companion object {
        /**
         * The lock lives in the companion object, so it serialises refreshes across all instances,
         * not just one.
         */
        private val lock = Any()
        /**
         * The list is a var so the notify methods can swap in a new list. While it is non-empty, a
         * refresh request is in flight.
         */
        private var pendingCallbacks: MutableList<(Result<ObdeRixConnectTokens?>) -> Unit> = mutableListOf()
    }

    override fun performAction(
        parameters: PerformActionParameters,
        action: (Result<ObdeRixConnectTokens?>) -> Unit
    ) {
        // This analytics operation event fires once per call. The success and error events fire
        // later, once per answered callback.
        AnalyticsEventBus.instance.dispatchOperation(OperationEventType.PERFORM_ACTION)
        sendEvent.launchSendEvent(MonitoringAction.performAction,"Calling performAction with $parameters")

        // A null token result clears the stored account before failing. A failed read fails with
        // the same exception but leaves the account untouched.
        accountService.getTokens { result ->
            result.fold(
                onSuccess = { tokens ->
                    if (tokens != null) {
                        performWithTokens(tokens, parameters, action)
                    } else {
                        clearAccount()
                        action(Result.failure(NotAuthenticatedException()))
                        sendEvent.launchSendEvent(
                            MonitoringAction.performAction,
                            "Failure: not authenticated - parameters: $parameters")
                    }
                },
                onFailure = {
                    action(Result.failure(NotAuthenticatedException()))
                    sendEvent.launchSendEvent(
                        MonitoringAction.performAction,
                        "Failure: not authenticated - parameters: $parameters")
                }
            )
        }
    }

    @Throws(InvalidResponseBodyException::class)
    private fun parseRefreshResponse(response: Response): ObdeRixConnectTokens {
        // A malformed body throws here. performWithTokens catches it and routes it to
        // notifyFailures.
        val refreshTokenResponse = JsonResponseParser().parse<OAuthRefreshTokenResponse>(response, OAuthRefreshTokenResponse::class.java)

        val tokens = refreshTokenResponse.toObdeRixConnectTokens()
        // The new tokens are saved before any queued callback sees them, so later getTokens calls
        // read the refreshed values.
        accountService.saveTokens(tokens)
        return tokens
    }


    private fun performWithTokens(
        tokens: ObdeRixConnectTokens,
        parameters: PerformActionParameters,
        action: (Result<ObdeRixConnectTokens?>) -> Unit) {

        // The access token counts as expired if it runs out within the next 60000 ms. For example,
        // with now at 1,000,000 and an expiry of 1,050,000, the expiry is ≤ 1,060,000, so a
        // refresh is made.
        val advancedExpirationTimeDate = System.currentTimeMillis() + 60000
        val isExpiredTokens = tokens.accessTokenExpirationTime <= advancedExpirationTimeDate

        // This check runs before cache reuse. A blank refresh token therefore fails even when the
        // access token is still valid, and this path sends no monitoring event.
        if (tokens.refreshToken.isBlank()) {
            clearAccount()
            action(Result.failure(NotAuthenticatedException()))
            return
        }

        // If cached tokens could be reused
        if (!isExpiredTokens && !parameters.forceRefresh) {
            sendEvent.launchSendEvent(
                MonitoringAction.performAction,
                "Success with cache - parameters: $parameters")
            action(Result.success(tokens))
            return
        }

        // Force synchronized between get and set
        synchronized(lock) {
            // Enqueue the action in a callbacks list
            if (pendingCallbacks.isNotEmpty()) {
                pendingCallbacks.add(action)
                return
            }
            // The first caller registers itself and then leaves the lock, so the network call
            // below runs without holding it.
            pendingCallbacks.add(action)
        }

        // Solver URL and params
        val configuration = DevicesConfiguration(settings.environment)
        val uri = configuration.getRefreshTokenUri()
        val body = PerformActionRequestMapper().toJson(PerformActionRequest(
            clientId = settings.clientID,
            refreshToken = tokens.refreshToken
        ))
        val headers = Headers.headersOf("ACCESS_HEADER", tokens.accessToken)
        val request = EventRequests.createRequest(uri, body, headers)

        // The result arrives through a callback. Both transport errors and parse or save errors
        // thrown inside onSuccess end in notifyFailures.
        oAuthHTTPService.execute(request) { overallResult: Result<Response> ->
            overallResult.fold(
                onSuccess = {
                    try {
                        notifySuccesses(parseRefreshResponse(it))
                    } catch (loginError: Throwable) {
                        notifyFailures(loginError, tokens)
                    }
                },
                onFailure = { error ->
                    notifyFailures(error, tokens)
                }
            )
        }
    }
    private fun notifySuccesses(tokens: ObdeRixConnectTokens) {
        // The list is swapped under the lock, but callbacks run outside it. A callback that calls
        // performAction again will find an empty list and start a new refresh.
        val previousCallbacks = synchronized(lock) {
            val aux = pendingCallbacks
            pendingCallbacks = mutableListOf() // Cleaning pending callbacks
            aux
        }
        previousCallbacks.forEach { callback ->
            AnalyticsEventBus.instance.dispatchSuccess(SuccessEventType.PERFORM_ACTION)
            sendEvent.launchSendEvent(MonitoringAction.performAction,"Success")
            callback(Result.success(tokens))
        }
    }

    /**
     * The tokens passed here are the ones the request used; their refresh token is attached to an
     * invalid-grant error.
     */
    private fun notifyFailures(error: Throwable, tokens: ObdeRixConnectTokens) {
        val previousCallbacks = synchronized(lock) {
            val aux = pendingCallbacks
            pendingCallbacks = mutableListOf() // Cleaning pending callbacks
            aux
        }

        previousCallbacks.forEach { callback ->
            AnalyticsEventBus.instance.dispatchError(FailureResult(ErrorEventType.PERFORM_ACTION_ERROR.value, error))
            sendEvent.launchSendEvent(MonitoringAction.performAction,"Failure: ${error.message}")

            // If the error is InvalidGrant, attach the refresh token to it and clear the stored account
            val resultError = if (error is InvalidGrantException) {
                // The same exception instance is mutated, and clearAccount runs once for each
                // queued callback.
                error.apply {
                    refreshToken = tokens.refreshToken
                }.also {
                    clearAccount()
                }
            } else {
                error
            }
            callback(Result.failure(resultError))
        }
    }

    private fun clearAccount() {
        accountService.clearTokens()
    }
}
