/*
 * Suspends on AccountService.getTokens and resumes with the stored tokens' glbId; a failed read
 * and an absence of stored tokens both give null.
 */
package com.selvoro.obderix.connect.account.domain.usecase

import com.selvoro.obderix.connect.account.storage.AccountService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The signed-in user's id, or null. */
class GetObdeRixUseCase(private val accountService: AccountService) {
    suspend fun execute(): String? = suspendCoroutine { continuation ->
        accountService.getTokens { result -> continuation.resume(result.getOrNull()?.glbId) }
    }
}
