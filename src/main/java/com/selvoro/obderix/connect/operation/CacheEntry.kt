package com.selvoro.obderix.connect.operation

/** A cached value that counts as expired once its lifetime has passed since it was made. */
open class CacheEntry<T>(
    val instance: T,
    expirationTimeInSeconds: Long = 0,
    expirationInMinutes: Long = 0
) {
    private val expiresAt = System.currentTimeMillis() + expirationTimeInSeconds * 1000 + expirationInMinutes * 60_000

    val isExpired: Boolean get() = System.currentTimeMillis() >= expiresAt
}
