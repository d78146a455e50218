/*
 * One ingredient line with quantity, unit and name, all text and empty by default.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class IngredientEntity(
    val quantity: String = "",
    val unity: String = "",
    val ingredient: String = ""
)
