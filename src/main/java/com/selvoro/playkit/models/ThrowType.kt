/*
 * Plain enum of GOAL, DANGEROUS_PLAY, PENALTY and OTHER, with no fields.
 */
package com.selvoro.playkit.models

enum class ThrowType {
    GOAL,
    DANGEROUS_PLAY,
    PENALTY,
    OTHER
}
