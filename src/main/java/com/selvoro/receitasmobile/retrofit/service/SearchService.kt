/*
 * Retrofit call for one page of the recipe search.
 */
package com.selvoro.receitasmobile.retrofit.service

import com.selvoro.receitasmobile.retrofit.entity.PageSearchEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    /**
     * term goes out as q, and page and perPage choose the slice; the response tells whether a next
     * page exists.
     */
    @GET("api/search")
    suspend fun search(
        @Query("q") term: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Response<PageSearchEntity>
}
