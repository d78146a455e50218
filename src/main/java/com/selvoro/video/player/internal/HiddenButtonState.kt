/*
 * Button state that calls show(true) when it is created from a shown, hidden or previous-aware
 * state, and returns a new ButtonState for each event.
 */
package com.selvoro.video.player.internal

internal class HiddenButtonState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {
    init {
        // A null previousState, the default, matches none of these checks, so show is skipped;
        // onInAttachedTimeRange passes this, which also skips it.
        if (previousState is ShownButtonState ||
            previousState is ButtonHiddenState ||
            (previousState is PreviousAwareButtonState)
        ) {
            show(true)
        }
    }

    override fun onInAttachedTimeRange(): ButtonState = HiddenButtonState(buttonView, this)
    override fun onInTimeRange(): ButtonState = PlayingButtonState(buttonView)
    override fun onOutsideTimeRange(): ButtonState = ButtonHiddenState(buttonView)
    override fun onMediaControlHide(): ButtonState = PreviousAwareButtonState(buttonView, this)
    override fun onClick(): ButtonState = ShownButtonState(buttonView)
    override fun onStop(): ButtonState = PreviousAwareButtonState(buttonView)
}
