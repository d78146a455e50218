/*
 * Contract for reacting to a recipe's call-to-action click; the default does nothing.
 */
package com.selvoro.receitasmobile.coreui.recommendations

interface RecipeClickCallback {

    fun onCtaClick(value: String?) {
    }
}
