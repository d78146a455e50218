/*
 * Describes the saved-recipe list as either Loading or Success with its RecipeSave list, and has
 * no error case.
 */
package com.selvoro.receitasmobile.saverecipe.viewmodel

import com.selvoro.receitasmobile.saverecipe.RecipeSave

sealed class SaveRecipeState {
    object Loading : SaveRecipeState()
    data class Success(val list: List<RecipeSave>) : SaveRecipeState()
}
