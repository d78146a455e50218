/*
 * Portion as search results give it: yield is a nullable Double, unlike PortionEntity's Int.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class SearchPortionEntity(
    val yield: Double? = null,
    val label: String? = null,
    val singleLabel: String? = null
)
