/*
 * Supplies the current query string and whether another page exists.
 */
package com.selvoro.receitasmobile.ui.search.adapter.search

interface SearchCallback {
    fun getQuery(): String
    fun hasNextPage(): Boolean
}
