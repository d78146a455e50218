/*
 * Input events from the search bar: focus changes, plus text edits and submissions that carry the
 * text.
 */
package com.selvoro.receitasmobile.viewmodel.search

sealed class SearchBarEvent {
    // from the searchbar
    object Focus : SearchBarEvent()
    object Unfocus : SearchBarEvent()
    data class SearchBarTextChanged(val text: String) : SearchBarEvent()
    data class SearchBarTextSubmit(val text: String) : SearchBarEvent()
}
