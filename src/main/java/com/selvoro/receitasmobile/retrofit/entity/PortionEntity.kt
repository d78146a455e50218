/*
 * How much a recipe yields, with plural and singular labels; yield defaults to 0.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class PortionEntity(
    val yield: Int = 0,
    val label: String? = null,
    val singleLabel: String? = null
)
