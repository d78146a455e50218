/*
 * Retrofit endpoint for one rail; tenant and railId fill the path, which resolves against the
 * Retrofit instance's base URL.
 */
package com.selvoro.rentenex.network.feed.services

import com.selvoro.rentenex.network.feed.responses.RailResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FeedService {
    @GET("{tenant}/rails/{railId}")
    suspend fun getRail(@Path("tenant") tenant: String, @Path("railId") railId: String): Response<RailResponse>
}
