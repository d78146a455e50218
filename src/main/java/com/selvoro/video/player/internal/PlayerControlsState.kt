/*
 * Abstract player-controls state in which each transition returns the next state object, and
 * hintSize stays mutable on every state.
 */
package com.selvoro.video.player.internal

abstract class PlayerControlsState(var hintSize: Int) {

    abstract fun toPlaying(): PlayerControlsState

    abstract fun toPaused(): PlayerControlsState

    abstract fun toBuffering(): PlayerControlsState

    abstract fun toScrubbing(): PlayerControlsState

    abstract fun toEnded(): PlayerControlsState

    abstract fun toError(): PlayerControlsState

    abstract fun withControlsVisibility(
        isMediaControlVisible: Boolean,
        isScrubbing: Boolean
    ): PlayerControlsState

}
