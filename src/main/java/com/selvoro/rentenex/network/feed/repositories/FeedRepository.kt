package com.selvoro.rentenex.network.feed.repositories

import api.Result2
import com.selvoro.rentenex.network.domain.entities.Rail

interface FeedRepository {
    suspend fun getRail(tenant: String, railId: String): Result2<Rail>
}
