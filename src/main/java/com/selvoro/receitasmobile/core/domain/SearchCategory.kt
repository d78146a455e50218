/*
 * A search category's id, display title and emoji, compared by value.
 */
package com.selvoro.receitasmobile.core.domain

data class SearchCategory(
    val id: String,
    val title: String,
    val emoji: String
)
