/*
 * Retrofit call for the home feed, resolved against the client's base URL.
 */
package com.selvoro.receitasmobile.home.retrofit.service

import feed.FeedEntity
import retrofit2.Response
import retrofit2.http.GET

interface FeedService {
    @GET("api/feed")
    suspend fun getFeed(): Response<FeedEntity>
}
