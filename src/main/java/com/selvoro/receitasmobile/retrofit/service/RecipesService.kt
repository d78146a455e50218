/*
 * Retrofit calls for one recipe's details, found either by id or by page url.
 */
package com.selvoro.receitasmobile.retrofit.service

import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RecipesService {
    /**
     * The id becomes the last path segment after api/recipes/.
     */
    @GET("api/recipes/{id}")
    suspend fun getRecipeDetails(@Path("id") id: String): Response<RecipesDetailsEntity>

    /**
     * Returns the same body type, but the recipe is looked up through the url query parameter.
     */
    @GET("api/recipes")
    suspend fun getRecipeDetailsByUrl(@Query("url") url: String): Response<RecipesDetailsEntity>
}
