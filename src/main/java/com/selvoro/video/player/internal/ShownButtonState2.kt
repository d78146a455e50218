package com.selvoro.video.player.internal

/**
 * Entered with a shown or selected previous state, this state calls show(true) at once. Any other
 * previous state, including null, shows nothing here.
 */
internal class ShownButtonState2(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {

    init {
        if (previousState is ShownButtonState || previousState is ButtonStateSelected) {
            show(true)
        }
    }

    override fun chainI(): ButtonState {
        return ButtonStateSelected(buttonView, previousState = this)
    }

    override fun chainK(): ButtonState {
        return ButtonStateSelected(buttonView)
    }

    override fun chainF() = ActiveState(buttonView, previousState = this)

    override fun chainC() = ShownButtonState2(buttonView, previousState = this)

    override fun chainD() = ButtonStateIdle(buttonView)

    override fun chainJ() = ShownButtonState(buttonView)
}
