package com.selvoro.obderix.connect.devices.signup

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens

import json.JsonResponseParser

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resumeWithException

import okhttp3.Response

internal class SignUpServiceImpl {
    /**
     * Must be assigned before a handler reads it; lateinit throws if it is still unset.
     */
    lateinit var accountStorage: AccountService
    fun resumeWithFailure(
        cancellableContinuation: CancellableContinuation<Unit>,
        error: Throwable,
    ) {
        cancellableContinuation.resumeWithException(error)
    }

    /**
     * Parse errors are thrown to the caller, which maps JSON syntax errors to its own exception.
     */
    fun parseTokens(response: Response): ObdeRixConnectTokens {
        return JsonResponseParser().parseResponseBody(response, ObdeRixConnectTokens::class.java)
    }
}
