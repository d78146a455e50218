/*
 * One list item of a page. imageUrl reads cardUrl, and url is kept as a separate field.
 */
package com.selvoro.receitasmobile.repository.model

data class MultiContentList(
    val id: String?,
    val title: String?,
    val cardTitle: String?,
    val cardUrl: String?,
    val description: String?,
    val url: String?
) {
    val imageUrl: String? get() = cardUrl
}
