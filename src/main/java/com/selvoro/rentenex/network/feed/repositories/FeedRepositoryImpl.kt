package com.selvoro.rentenex.network.feed.repositories

import api.Result2
import api.toResult
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.network.feed.services.FeedService
import rail.RailMapper

class FeedRepositoryImpl(private val service: FeedService) : FeedRepository {

    override suspend fun getRail(tenant: String, railId: String): Result2<Rail> =
        when (val result = service.getRail(tenant, railId).toResult()) {
            is Result2.Success -> Result2.Success(RailMapper.toRail(railId, result.value))
            is Result2.Failure -> result
        }
}
