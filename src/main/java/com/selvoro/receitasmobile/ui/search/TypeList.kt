/*
 * A closed set of three singleton list kinds, passed with save events.
 */
package com.selvoro.receitasmobile.ui.search

sealed class TypeList {
    object TypeListGrid : TypeList()
    object TypeListLinear : TypeList()
    object TypeListCarousel : TypeList()
}
