package com.selvoro.receitasmobile.saverecipe.viewmodel

/**
 * Neither subtype carries data, so Failure holds no cause.
 */
sealed class SaveRecipeOutcome {
    object Idle : SaveRecipeOutcome()
    object Failure : SaveRecipeOutcome()
}
