/*
 * One page of SearchService results. It carries the paging fields page, perPage, hasNextPage,
 * nextPage and total, and the recipes found, each a summary.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class PageSearchEntity(
    val page: Int? = null,
    val perPage: Int? = null,
    val hasNextPage: Boolean? = null,
    val nextPage: Int? = null,
    val total: Int? = null,
    val resources: List<SearchRecipeEntity>? = null
)

/**
 * preparationTime and difficulty are text here, and portion is a SearchPortionEntity, whose yield
 * is a Double rather than an Int.
 */
data class SearchRecipeEntity(
    val id: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val tenant: String? = null,
    val url: String? = null,
    val difficulty: String? = null,
    val preparationTime: String? = null,
    val portion: SearchPortionEntity? = null,
    val mainVideo: SearchMainVideoEntity? = null
)

data class SearchMainVideoEntity(val id: String? = null)
