/*
 * A block of rich text, made of its string and type, with style ranges and entity ranges laid over
 * it.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class TextEntity(
    val text: String? = null,
    val type: String? = null,
    val inlineStyleRanges: List<InlineStyleRangeEntity>? = null,
    val entityRanges: List<EntityRangeEntity>? = null
)

/**
 * Applies style to the length characters that start at offset.
 */
data class InlineStyleRangeEntity(
    val offset: Int? = null,
    val length: Int? = null,
    val style: String? = null
)

/**
 * Covers the same kind of offset and length span as a style range, with an integer key in place of
 * a style.
 */
data class EntityRangeEntity(
    val offset: Int? = null,
    val length: Int? = null,
    val key: Int? = null
)
