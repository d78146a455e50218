/*
 * Declares suspending lookups of recipe details by id or by URL, returning non-null details.
 */
package com.selvoro.receitasmobile.repository.recipes

import com.selvoro.receitasmobile.repository.model.RecipeDetails

interface RecipesRepository {
    suspend fun getRecipeDetails(id: String): RecipeDetails
    suspend fun getRecipeDetailsByUrl(url: String): RecipeDetails
}
