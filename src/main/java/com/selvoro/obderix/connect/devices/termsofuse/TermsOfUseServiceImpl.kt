package com.selvoro.obderix.connect.devices.termsofuse

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import okhttp3.Response

internal class TermsOfUseServiceImpl {
    fun completeWithResponse(
        cancellableContinuation: CancellableContinuation<String?>,
        response: Response,
    ) {
        // Resumes with null when the response has no body. Otherwise string() reads the whole
        // body.
        cancellableContinuation.resume(response.body?.string())
    }

    fun completeWithError(
        cancellableContinuation: CancellableContinuation<String?>,
        error: Throwable,
    ) {
        cancellableContinuation.resumeWithException(error)
    }
}
