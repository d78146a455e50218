/*
 * A button decorator state that hides the button when it is created and keeps the state it came
 * from. Showing the media controls goes back to that kind of state, and leaving the time range
 * goes to ShownButtonState.
 */
package com.selvoro.video.player.internal

internal class ButtonStateSelected(buttonView: AnimatedVisibilityController, private val previousState: ButtonViewDecorator? = null) : ButtonViewDecorator(buttonView) {
    init {
        // Passes false only when coming from ButtonStateIdle or ShownButtonState2; any other
        // previous state, including null, passes true.
        when (previousState) {
            is ButtonStateIdle,
            is ShownButtonState2 -> hide(false)
            else -> hide(true)
        }
    }

    override fun onOutsideTimeRange(): ButtonViewDecorator {
        return ShownButtonState(buttonView)
    }

    override fun onMediaControlShow(): ButtonViewDecorator {

        return if (previousState is ShownButtonState2) {
            ShownButtonState2(buttonView, this)
        } else if (previousState is ButtonStateIdle) {
            ButtonStateIdle(buttonView, this)
        } else {
            ShownButtonState(buttonView, this)
        }
    }
}
