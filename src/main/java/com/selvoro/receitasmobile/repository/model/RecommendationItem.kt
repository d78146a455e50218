/*
 * A recommended recipe. background, difficulty, duration and portions are extra names for
 * thumbnail, level, preparationTime and portion.
 */
package com.selvoro.receitasmobile.repository.model

data class RecommendationItem(
    val id: String?,
    val title: String?,
    val level: String?,
    val preparationTime: String?,
    val portion: String?,
    val thumbnail: String?
) {
    val background: String? get() = thumbnail
    val difficulty: String? get() = level
    val duration: String? get() = preparationTime
    val portions: String? get() = portion
}
