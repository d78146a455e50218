/*
 * A recipe card of the home feed. Every field is nullable, and saved is a mutable flag that starts
 * false.
 */
package com.selvoro.receitasmobile.repository.model

data class HomeRecipes(
    val id: String?,
    val title: String?,
    val thumb: String?,
    val category: String?,
    val difficulty: String?,
    val preparationTime: String?,
    val portions: String?,
    val videoDuration: String?,
    var saved: Boolean = false
)
