package com.selvoro.obderix.connect.operation.performaction

import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.operation.CacheEntry

/**
 * A cache object to store PerformAction tokens and validate their expiration time.
 */
internal class PerformActionCacheEntry(
    tokens: ObdeRixConnectTokens
) : CacheEntry<ObdeRixConnectTokens>(instance = tokens, expirationTimeInSeconds = DEFAULT_ACTION_EXPIRATION_TIME) {

    /**
     * This is passed as expirationTimeInSeconds, so 60 is one minute, matching the 60000 ms
     * early-expiry margin used by PerformActionServiceImpl.
     */
    companion object {
        /**
         * The default expiration time for tokens from PerformAction (1 minute).
         */
        private const val DEFAULT_ACTION_EXPIRATION_TIME = 60L
    }
}
