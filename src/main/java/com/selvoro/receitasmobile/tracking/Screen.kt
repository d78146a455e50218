package com.selvoro.receitasmobile.tracking

/** Screens as the tracking names them. */
enum class Screen(val value: String) {
    VIDEO("video"),
}
