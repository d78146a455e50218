/*
 * Plain enum of UNKNOWN, EPISODE, EXCERPT and LIVE, with no fields.
 */
package com.selvoro.playkit.models

enum class Kind {
    UNKNOWN,
    EPISODE,
    EXCERPT,
    LIVE
}
