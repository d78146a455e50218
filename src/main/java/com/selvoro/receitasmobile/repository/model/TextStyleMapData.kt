/*
 * The url carried by a text entity, which may be null.
 */
package com.selvoro.receitasmobile.repository.model

data class TextStyleMapData(
    val url: String?
)
