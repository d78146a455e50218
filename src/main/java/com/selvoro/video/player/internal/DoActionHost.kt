/*
 * Declares one operation that takes two optional callbacks, both defaulting to no-ops, and returns
 * a PlayerControlsState.
 */
package com.selvoro.video.player.internal

internal interface DoActionHost {

    fun doAction(
        before: () -> Unit = {},
        after: () -> Unit = {},
    ): PlayerControlsState
}
