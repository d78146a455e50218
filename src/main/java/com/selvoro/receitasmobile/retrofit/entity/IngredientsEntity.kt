/*
 * A named, ordered group of ingredient lines within a recipe.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class IngredientsEntity(
    val name: String? = null,
    val order: Int? = null,
    val ingredients: List<IngredientEntity> = emptyList()
)
