/*
 * Fetches recommended recipe entities through the service with the auth token and the requested
 * size. It returns the service's entity list without mapping.
 */
package com.selvoro.receitasmobile.repository.recommendation

import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity
import com.selvoro.receitasmobile.retrofit.service.RecommendationsService

class RecommendationsRepositoryImpl(
    private val service: RecommendationsService
) : RecommendationsRepository {

    override suspend fun getRecommendations(size: Int): List<RecipesDetailsEntity> {
        // Falls back to the global id when no token is available
        val token = AuthManager.getToken().ifEmpty { AuthManager.getGlobalId() }
        val response = service.getRecommendations(token, size)
        if (response.isSuccessful) {
            // A success with a null body still throws, so callers never get null.
            return response.body() ?: throw Exception(
                Throwable(GENERIC_ERROR_MESSAGE)
            )
        }
        // Every non-success status, 404 included, throws the same generic Exception.
        throw Exception(
            Throwable(GENERIC_ERROR_MESSAGE)
        )
    }

    companion object {
        private const val GENERIC_ERROR_MESSAGE =
            "Aguarde alguns instantes enquanto normalizamos a situa\u00e7\u00e3o."
    }
}
