/*
 * One ingredient line; text is another name for ingredient.
 */
package com.selvoro.receitasmobile.repository.model

data class Ingredient(
    val ingredient: String
) {
    val text: String get() = ingredient
}
