/*
 * Acts as the shown node of a button state machine: each event returns a new state object that
 * receives this instance as its predecessor.
 */
package com.selvoro.video.player.internal

internal class ShownButtonState(
    buttonView: ButtonView,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {
    /**
     * Staying shown passes this instance as the previous state, so the new object's init skips
     * hide.
     */
    override fun onInAttachedTimeRange(): ButtonState {
        return ShownButtonState(buttonView, this)
    }

    override fun onMediaControlShow(): ButtonState {
        return HiddenButtonState(buttonView, this)
    }

    override fun onInTimeRange(): ButtonState {
        return PlayingButtonState(buttonView, this)
    }

    override fun onOutsideTimeRange(): ButtonState {
        return ButtonHideState(buttonView, this)
    }

    /**
     * hide(true) runs only when arriving from a different state type, never on a shown-to-shown
     * transition.
     */
    init {
        if (previousState !is ShownButtonState) hide(true)
    }
}
