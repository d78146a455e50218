/*
 * Lists the voice search failures; COULD_NOT_LISTEN is its only value.
 */
package com.selvoro.receitasmobile.viewmodel.search

enum class SearchErrorType {
    COULD_NOT_LISTEN
}
