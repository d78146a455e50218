/*
 * Fetches recommendations for a URL with the auth token, maps the body and attaches A/B experiment
 * data read from the response headers. Any failure ends in null rather than an exception.
 */
package com.selvoro.receitasmobile.repository.recipes

import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.repository.model.RecommendationExperimentAb
import com.selvoro.receitasmobile.repository.model.Recommendations
import com.selvoro.receitasmobile.retrofit.service.RecommendationsService
import home.secondary.RecommendationMapper

class RecipesRecommendationsRepositoryImpl(private val service: RecommendationsService) :
    RecipesRecommendationsRepository {

    override suspend fun getRecommendations(url: String): Recommendations? {
        try {
            // Falls back to the global id when no token is available
            val token = AuthManager.getToken().ifEmpty { AuthManager.getGlobalId() }
            // This lookup always sends isHome as false.
            val response = service.getRecommendations(token, url = url, isHome = false)
            if (response.isSuccessful) {
                response.body()?.let {
                    // A missing header comes back as null and goes into the experiment record as
                    // null.
                    val trackId = response.headers()["trackId"]
                    val glbExpIdToken = response.headers()["glbExpIdToken"]
                    val experiment = response.headers()["experiment"]
                    val alternative = response.headers()["alternative"]
                    val recommendations = RecommendationMapper.transform(it)
                    // When the mapper returns null, no experiment is set and null is returned.
                    recommendations?.setExperimentAb(
                        RecommendationExperimentAb(experiment, alternative, trackId, glbExpIdToken)
                    )
                    return recommendations
                }
            }
        } catch (exception: Exception) {
            // Any exception from the token lookup, the call or the mapping is reported as null.
            return null
        }
        // Reached on a non-success status or an empty body.
        return null
    }
}
