/*
 * A named, ordered group of preparation steps within a recipe.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class MethodsEntity(
    val name: String? = null,
    val order: Int? = null,
    val steps: List<MethodEntity> = emptyList()
)
