/*
 * The type, mutability and data of an entity inside a text block.
 */
package com.selvoro.receitasmobile.repository.model

data class TextStyleMap(
    val type: String?,
    val mutability: String?,
    val data: TextStyleMapData
)
