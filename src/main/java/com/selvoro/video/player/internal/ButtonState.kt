/*
 * Models a player button as a state machine: each playback, fullscreen, control-visibility, click
 * or time-range event returns the state to use next, and callers replace their reference with the
 * returned value. Visibility calls are forwarded to the wrapped view through delegation, so every
 * state sharing one view animates that same view.
 */
package com.selvoro.video.player.internal

internal abstract class ButtonState(val buttonView: AnimatedVisibilityController) : SessionSchemaMarker, AnimatedVisibilityController by buttonView {

    // Each transition keeps the current state unless a subclass overrides it.
    open fun onPlay(): ButtonState = this

    open fun onPause(): ButtonState = this

    open fun onStop(): ButtonState = this

    open fun onComplete(): ButtonState = this

    open fun onBuffering(): ButtonState = this

    open fun onSeek(): ButtonState = this

    open fun onFullscreenEnter(): ButtonState = this

    open fun onFullscreenExit(): ButtonState = this

    open fun onMediaControlShow(): ButtonState = this

    open fun onMediaControlHide(): ButtonState = this

    open fun onClick(): ButtonState = this

    open fun onInTimeRange(): ButtonState = this

    open fun onInAttachedTimeRange(): ButtonState = this

    open fun onOutsideTimeRange(): ButtonState = this
}

/** The state type PlayerButtonController and the hide/selected states name. */
internal typealias ButtonViewDecorator = ButtonState

internal typealias ButtonView = AnimatedVisibilityController
