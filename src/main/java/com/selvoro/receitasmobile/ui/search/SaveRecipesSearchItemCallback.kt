/*
 * Receives a recipe id, its saved flag, position and list type.
 */
package com.selvoro.receitasmobile.ui.search

interface SaveRecipesSearchItemCallback {
    fun onSaveRecipeSearchItem(id: String?, saved: Boolean, position: Int, typeList: TypeList)
}
