/*
 * Retrofit calls for recommended recipes. Both use the same endpoint and send token as the
 * Authorization header exactly as given, so any scheme prefix must already be part of it.
 */
package com.selvoro.receitasmobile.retrofit.service

import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Kotlin tells the overloads apart by their parameter lists. The first sends url and isHome as
 * query parameters, the second only size, and both return a list of full recipe details.
 */
interface RecommendationsService {
    /** Recommendations for the page at [url]. */
    @GET("api/recommendations")
    suspend fun getRecommendations(
        @Header("Authorization") token: String,
        @Query("url") url: String,
        @Query("isHome") isHome: Boolean
    ): Response<List<RecipesDetailsEntity>>

    /** The first [size] recommendations for the user. */
    @GET("api/recommendations")
    suspend fun getRecommendations(
        @Header("Authorization") token: String,
        @Query("size") size: Int
    ): Response<List<RecipesDetailsEntity>>
}
