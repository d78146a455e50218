package com.selvoro.playkit.models

/**
 * Kind of failure shown by the error views. Saved by ordinal and by name, so the order stays.
 */
enum class ErrorType {
    GENERIC,
    NETWORKING
}
