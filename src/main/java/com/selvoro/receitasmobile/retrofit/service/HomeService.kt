/*
 * Retrofit call for an editorial page, returning the raw Response for status checks.
 */
package com.selvoro.receitasmobile.retrofit.service

import com.selvoro.receitasmobile.retrofit.entity.HomeEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface HomeService {
    /**
     * The URL is built as api/pages/tenant/id, with tenant first, even though id is the first
     * parameter.
     */
    @GET("api/pages/{tenant}/{id}")
    suspend fun getHome(@Path("id") id: String, @Path("tenant") tenant: String): Response<HomeEntity>
}
