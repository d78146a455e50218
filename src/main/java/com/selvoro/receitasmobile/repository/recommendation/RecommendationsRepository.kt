/*
 * Declares a suspending fetch of recommended recipe entities for a given size.
 */
package com.selvoro.receitasmobile.repository.recommendation

import com.selvoro.receitasmobile.retrofit.entity.RecipesDetailsEntity

interface RecommendationsRepository {
    suspend fun getRecommendations(size: Int): List<RecipesDetailsEntity>
}
