package com.selvoro.video.player.internal

internal class HiddenButtonState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {
    init {
        // Only a shown, ButtonHidden or previous-aware predecessor makes this state show the view;
        // null or any other predecessor leaves it untouched.
        if (previousState is ShownButtonState ||
            previousState is ButtonHiddenState ||
            (previousState is PreviousAwareButtonState)
        ) {
            show(true)
        }
    }

    /**
     * Passing this as predecessor does not trigger show, since a HiddenButtonState is not among
     * the matched states.
     */
    override fun chainC(): ButtonState = HiddenButtonState(buttonView, this)
    override fun chainE(): ButtonState = PlayingButtonState(buttonView)
    override fun chainF(): ButtonState = ButtonHiddenState(buttonView)
    override fun chainI(): ButtonState = PreviousAwareButtonState(buttonView, this)
    override fun chainJ(): ButtonState = ShownButtonState(buttonView)
    override fun chainK(): ButtonState = PreviousAwareButtonState(buttonView)
}
