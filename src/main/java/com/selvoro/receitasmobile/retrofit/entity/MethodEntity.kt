/*
 * One preparation step, with its text and its position in its group.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class MethodEntity(
    val description: String? = null,
    val order: Int? = null
)
