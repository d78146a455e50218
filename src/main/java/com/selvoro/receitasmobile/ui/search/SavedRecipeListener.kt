/*
 * Receives a recipe id, saved flag and position, with no list type.
 */
package com.selvoro.receitasmobile.ui.search

interface SavedRecipeListener {
    fun onRecipeSavedChanged(id: String?, saved: Boolean, position: Int)
}
