/*
 * An entity span of a text block, given by offset and length, with its style map.
 */
package com.selvoro.receitasmobile.repository.model

data class TextEntityRanges(
    val offset: Int?,
    val length: Int?,
    val map: TextStyleMap
)
