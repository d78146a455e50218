package com.selvoro.receitasmobile.viewmodel.search

/** How a search query was entered. */
enum class SearchType {
    VOICE
}
