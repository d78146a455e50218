/*
 * Calls the feed service, converts the HTTP response with toResult, and maps only a successful
 * body to a domain Rail.
 */
package com.selvoro.rentenex.network.feed.repositories

import api.Result
import api.toResult
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.network.feed.services.FeedService
import rail.RailMapper

class FeedRepositoryImpl(private val service: FeedService) : FeedRepository {

    /**
     * Failures pass through as they are; railId comes from the argument, because RailResponse
     * carries no id.
     */
    override suspend fun getRail(tenant: String, railId: String): Result<Rail> =
        when (val result = service.getRail(tenant, railId).toResult()) {
            is Result.Success -> Result.Success(RailMapper.toRail(railId, result.value))
            is Result.Failure -> result
        }
}
