package com.selvoro.receitasmobile.ui.search

/**
 * What a grid of recipes on the search screen holds: the most searched (recommended) recipes or
 * the page of a category of the categories row.
 */
sealed class TypeContentGrid {
    object MostSearched : TypeContentGrid()
    object Category : TypeContentGrid()
}
