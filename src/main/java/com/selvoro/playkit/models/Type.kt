/*
 * Plain enum of UNKNOWN, VIDEO and TITLE, with no fields.
 */
package com.selvoro.playkit.models

enum class Type {
    UNKNOWN,
    VIDEO,
    TITLE
}
