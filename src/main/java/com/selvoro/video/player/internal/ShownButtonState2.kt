/*
 * A shown-button state that reveals its view again only when entered from ShownButtonState or
 * ButtonStateSelected. It maps clicks, stops, time-range changes and media-control hiding to the
 * next ButtonState.
 */
package com.selvoro.video.player.internal

internal class ShownButtonState2(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {

    init {
        if (previousState is ShownButtonState || previousState is ButtonStateSelected) {
            show(true)
        }
    }

    override fun onClick(): ButtonState {
        // A click passes this state as the previous state. Stopping does not, so the selected
        // state starts with no previous state.
        return ButtonStateSelected(buttonView, previousState = this)
    }

    override fun onStop(): ButtonState {
        return ButtonStateSelected(buttonView)
    }

    override fun onInTimeRange() = ActiveState(buttonView, previousState = this)

    override fun onInAttachedTimeRange() = ShownButtonState2(buttonView, previousState = this)

    override fun onOutsideTimeRange() = ButtonStateIdle(buttonView)

    override fun onMediaControlHide() = ShownButtonState(buttonView)
}
