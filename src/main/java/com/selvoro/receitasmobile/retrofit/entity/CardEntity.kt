/*
 * A card (id, title and image url) and a titled block of cards. The block's card list defaults to
 * empty rather than null.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class CardEntity(
    val id: String? = null,
    val title: String? = null,
    val thumborUrl: String? = null
)

data class CardBlockEntity(
    val title: String? = null,
    val text: String? = null,
    val card: List<CardEntity> = emptyList()
)
