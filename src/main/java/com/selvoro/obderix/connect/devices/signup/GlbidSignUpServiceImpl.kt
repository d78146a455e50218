/*
 * Holds the account storage the Glbid sign-up handler writes tokens to, and fails a suspended
 * sign-up by resuming it with an exception.
 */
package com.selvoro.obderix.connect.devices.signup

import com.selvoro.obderix.connect.account.storage.AccountService

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resumeWithException

internal class GlbidSignUpServiceImpl {
    /**
     * Must be assigned before a handler reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountStorage: AccountService

    fun resumeWithError(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        cancellableContinuation.resumeWithException(error)
    }
}
