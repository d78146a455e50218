package com.selvoro.receitasmobile.saverecipe.viewmodel

/**
 * No subtype carries data, so Failure holds no cause.
 */
sealed class SaveRecipeOutcome {
    object Idle : SaveRecipeOutcome()
    object Success : SaveRecipeOutcome()
    object Failure : SaveRecipeOutcome()
}
