/*
 * Fetches one rail of a tenant, wrapping success or failure in a Result.
 */
package com.selvoro.rentenex.network.feed.repositories

import api.Result
import com.selvoro.rentenex.network.domain.entities.Rail

interface FeedRepository {
    suspend fun getRail(tenant: String, railId: String): Result<Rail>
}
