/*
 * One preparation step with its order; text reads description.
 */
package com.selvoro.receitasmobile.repository.model

data class Method(
    val description: String,
    val order: Int?
) {
    val text: String get() = description
}
