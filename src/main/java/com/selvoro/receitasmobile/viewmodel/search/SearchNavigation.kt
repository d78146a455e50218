/*
 * Navigation targets the search screen can ask for: back or home.
 */
package com.selvoro.receitasmobile.viewmodel.search

sealed class SearchNavigation {
    object Back : SearchNavigation()
    object Home : SearchNavigation()
}
