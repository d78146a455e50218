/*
 * States of the search screen: idle, searching, listening, or error with a type and an optional
 * cause.
 */
package com.selvoro.receitasmobile.viewmodel.search

/**
 * showingKeyboard is mutable and nullable; null means unset, and SearchVoiceViewModel.setState
 * fills it from the previous state.
 */
sealed class SearchState(var showingKeyboard: Boolean?) {
    class IdleState(
        showingKeyboard: Boolean? = null
    ) : SearchState(showingKeyboard)

    class SearchingState(
        showingKeyboard: Boolean? = null
    ) : SearchState(showingKeyboard)

    class ListeningState(
        showingKeyboard: Boolean? = null
    ) : SearchState(showingKeyboard)

    class ErrorState(
        val errorType: Any,
        val exception: Throwable? = null,
        showingKeyboard: Boolean? = null
    ) : SearchState(showingKeyboard)
}
