package com.selvoro.receitasmobile.tracking

/** Values of the tracking dimensions. */
enum class Dimensions(val value: String) {
    DEFAULT_MODE("default"),
}
