/*
 * Declares a suspending lookup of recommendations for a URL that may yield null.
 */
package com.selvoro.receitasmobile.repository.recipes

import com.selvoro.receitasmobile.repository.model.Recommendations

interface RecipesRecommendationsRepository {
    suspend fun getRecommendations(url: String): Recommendations?
}
