/*
 * A hidden-button state that maps each time-range or media-control event to a new decorator state
 * wrapping the same button view.
 */
package com.selvoro.video.player.internal

internal class ButtonHideState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonViewDecorator? = null
) :
    ButtonViewDecorator(buttonView) {
    init {
        // Hiding runs only on entry from another state kind; a null previousState passes both
        // checks, so it also hides.
        if (previousState !is ButtonHideState && previousState !is ShownButtonState) {
            hide(true)
        }
    }

    /**
     * Passing this as previousState keeps the new instance from hiding again.
     */
    override fun onOutsideTimeRange(): ButtonViewDecorator = ButtonHideState(buttonView, this)

    override fun onMediaControlHide(): ButtonViewDecorator = ButtonHiddenState(buttonView)

    override fun onInTimeRange(): ButtonViewDecorator = ActiveState(buttonView, this)

    override fun onInAttachedTimeRange(): ButtonViewDecorator = ShownButtonState(buttonView)
}
