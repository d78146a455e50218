/*
 * One article of a block; imageUrl reads the same url field.
 */
package com.selvoro.receitasmobile.repository.model

data class MultiContentArticles(
    val id: String?,
    val title: String?,
    val url: String?,
    val description: String?
) {
    val imageUrl: String? get() = url
}
