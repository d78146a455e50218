/*
 * One block of page text with its type, optional style spans and entity spans, and an optional ad.
 */
package com.selvoro.receitasmobile.repository.model

data class TextList(
    val text: String?,
    val type: String?,
    val inlineStyleRanges: List<TextInlineStyleRanges>? = null,
    val entityRanges: List<TextEntityRanges>? = null,
    val advertising: Advertising? = null
)
