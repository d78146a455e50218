/*
 * Wraps an AuthorizeStatus as a cache entry that expires after 24 × 60 = 1440 minutes, one day.
 */
package authz.authorize

import com.selvoro.obderix.connect.operation.CacheEntry
import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus

internal class AuthorizeStatusCacheOperation(
    authorizeStatus: AuthorizeStatus
) : CacheEntry<AuthorizeStatus>(authorizeStatus, expirationInMinutes = 24 * 60L)
