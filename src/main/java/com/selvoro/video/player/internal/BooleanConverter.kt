/*
 * Converts a Boolean to an Int: 1 for true, 0 for false.
 */
package com.selvoro.video.player.internal

internal fun Boolean.toInt(): Int =
    if (this) 1 else 0
