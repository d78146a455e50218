/*
 * Turns the outcome of an OkHttp call into the result of a suspended caller. performRequest
 * captures the caller's continuation and returns a callback. On success the callback parses the
 * body, reports the activation and resumes with the response. Every failure path resumes the
 * caller with an exception instead.
 */
package com.selvoro.obderix.connect.devices.deviceactivation

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.devices.deviceactivation.dto.DeviceActivationResponse
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Response
import json.JsonResponseParser

internal class DeviceActivationServiceImpl public constructor(
    private val sendEventUseCase: SendEventUseCase,
) {

    // Handles the HTTP result: parses the activation response and resumes the waiting caller
    fun performRequest(
        cancellableContinuation: CancellableContinuation<DeviceActivationResponse>
    ): (Result<Response>) -> Unit = { result ->
        result.onSuccess {
            try {
                // Parsing sits inside the try so a malformed body resumes the caller with the
                // exception instead of escaping the callback.
                val deviceActivationResponse = JsonResponseParser().parse(it, DeviceActivationResponse::class.java)
                // Analytics and monitoring run only after a successful parse and before resuming,
                // so a throw from either also takes the failure path.
                AnalyticsEventBus.instance.dispatchSuccess(SuccessEventType.TRY_DEVICE_ACTIVATION)
                sendEventUseCase.launchSendEvent(MonitoringAction.authenticate, "Success")
                cancellableContinuation.resume(deviceActivationResponse)
            } catch (e: Exception) {
                handleRequestFailure(cancellableContinuation, e)
            }
        }
        result.onFailure {
            handleRequestFailure(cancellableContinuation, it)
        }
    }

    private fun handleRequestFailure(
        cancellableContinuation: CancellableContinuation<DeviceActivationResponse>,
        throwable: Throwable,
    ) {
        cancellableContinuation.resumeWithException(throwable)
    }

    companion object
}
