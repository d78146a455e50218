/*
 * Fetches the feed through FeedService and maps the response body with HomeFeedMapper. A
 * non-success status and a missing body both throw an exception wrapping the same generic message,
 * which HomeViewModel turns into its error state.
 */
package com.selvoro.receitasmobile.home.repository

import app.feed.HomeFeedMapper
import com.selvoro.receitasmobile.home.retrofit.service.FeedService
import home.feed.HomeItem

class FeedRepositoryImpl(
    private val service: FeedService
) : FeedRepository {

    override suspend fun getFeed(): List<HomeItem> {
        val response = service.getFeed()
        if (response.isSuccessful.not()) throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        val body = response.body() ?: throw Exception(Throwable(GENERIC_ERROR_MESSAGE))
        return HomeFeedMapper.mapResponse(body)
    }

    companion object {
        private const val GENERIC_ERROR_MESSAGE =
            "Aguarde alguns instantes enquanto normalizamos a situa\u00e7\u00e3o."
    }
}
