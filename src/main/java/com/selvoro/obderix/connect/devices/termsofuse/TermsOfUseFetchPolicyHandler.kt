/*
 * Receives the result of the terms-of-use request and finishes the suspended fetchPolicy through
 * TermsOfUseServiceImpl, with either the body text or an exception.
 */
package com.selvoro.obderix.connect.devices.termsofuse

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Response

internal class TermsOfUseFetchPolicyHandler(
    private val service : TermsOfUseServiceImpl,
    private val cancellableContinuation : CancellableContinuation<String?>
) : (Result<Response>) -> Unit {
    override fun invoke(result: Result<Response>) {
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val response = result.getOrThrow()
            try {
                // Reading the body can throw, for example on an I/O error, so such failures also
                // reach the caller as an exception.
                service.completeWithResponse(cancellableContinuation, response)
            } catch (error: Exception) {
                service.completeWithError(cancellableContinuation, error)
            }
        } else {
            service.completeWithError(cancellableContinuation, exception)
        }
    }
}
