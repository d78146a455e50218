/*
 * A styled span of a text block: its offset, length and style name.
 */
package com.selvoro.receitasmobile.repository.model

data class TextInlineStyleRanges(
    val offset: Int?,
    val length: Int?,
    val style: String?
)
