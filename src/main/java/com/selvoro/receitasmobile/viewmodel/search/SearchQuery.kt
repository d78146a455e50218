/*
 * Pairs search text with the SearchType it came from, such as VOICE.
 */
package com.selvoro.receitasmobile.viewmodel.search

data class SearchQuery(val text: String, val type: SearchType)
