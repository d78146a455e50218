/*
 * A details page together with its recommendations, which may be null.
 */
package com.selvoro.receitasmobile.repository.model

data class MultiContent(
    val recommendations: Recommendations?,
    val details: RecipeDetails
)
