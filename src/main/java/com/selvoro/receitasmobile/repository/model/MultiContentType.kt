/*
 * The kinds of details page, each with its type string: list, article or recipe.
 */
package com.selvoro.receitasmobile.repository.model

enum class MultiContentType(val type: String) {
    LIST("list"),
    ARTICLE("article"),
    RECIPE("recipe")
}
