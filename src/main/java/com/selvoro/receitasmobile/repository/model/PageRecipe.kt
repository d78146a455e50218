/*
 * One page of recipe results with its paging data, every field nullable.
 */
package com.selvoro.receitasmobile.repository.model

data class PageRecipe(
    val page: Int?,
    val perPage: Int?,
    val hasNextPage: Boolean?,
    val nextPage: Int?,
    val total: Int?,
    val recipes: List<Recipe>?
)
