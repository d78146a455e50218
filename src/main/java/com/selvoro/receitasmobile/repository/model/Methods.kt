/*
 * A titled group of preparation steps; title and items read categoryName and steps.
 */
package com.selvoro.receitasmobile.repository.model

data class Methods(
    val categoryName: String?,
    val order: Int?,
    val steps: List<Method>
) {
    val title: String? get() = categoryName
    val items: List<Method> get() = steps
}
