/*
 * A titled group of ingredients; title and items read categoryName and ingredients.
 */
package com.selvoro.receitasmobile.repository.model

data class Ingredients(
    val categoryName: String?,
    val order: Int?,
    val ingredients: List<Ingredient>
) {
    val title: String? get() = categoryName
    val items: List<Ingredient> get() = ingredients
}
