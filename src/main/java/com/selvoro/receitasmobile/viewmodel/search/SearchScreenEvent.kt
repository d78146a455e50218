/*
 * Events the search UI sends in: lifecycle steps from Opened to Closed, a Reset, text submission,
 * and category item clicks whose name defaults to null.
 */
package com.selvoro.receitasmobile.viewmodel.search

sealed class SearchScreenEvent {
    // from the search ui
    object Opened : SearchScreenEvent()
    object Resumed : SearchScreenEvent()
    object Paused : SearchScreenEvent()
    object Started : SearchScreenEvent()
    object Stopped : SearchScreenEvent()
    object Closed : SearchScreenEvent()
    object Reset : SearchScreenEvent()
    data class SearchBarTextSubmit(val text: String? = null) : SearchScreenEvent()
    data class OnClickItemCategory(val id: String, val categoryName: String? = null, val selected: Boolean) : SearchScreenEvent()
}
