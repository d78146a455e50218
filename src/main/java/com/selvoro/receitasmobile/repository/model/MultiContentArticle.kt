/*
 * A titled block of articles; title reads blockTitle.
 */
package com.selvoro.receitasmobile.repository.model

data class MultiContentArticle(
    val blockTitle: String?,
    val articles: List<MultiContentArticles>
) {
    val title: String? get() = blockTitle
}
