/*
 * Effects the search screen emits for its UI to act on: dismissal, expand and collapse, focus
 * changes, text submission with optional text, and category clicks that carry the selection state.
 */
package com.selvoro.receitasmobile.viewmodel.search

sealed class SearchScreenEffect {
    // triggers this screen has
    object Dismissed : SearchScreenEffect()
    object Expanded : SearchScreenEffect()
    object Collapsed : SearchScreenEffect()
    data class SearchBarTextSubmit(val text: String? = null) : SearchScreenEffect()
    data class OnClickedItemCategory(val id: String, val categoryName: String?, val selected: Boolean) : SearchScreenEffect()
    object Focused : SearchScreenEffect()
    object Unfocused : SearchScreenEffect()
}
