package com.selvoro.video.player.internal

internal class ButtonHiddenState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {

    override fun chainA(): ButtonState {
        return ButtonHiddenState(buttonView, this)
    }

    override fun chainF(): ButtonState {
        return ActiveState(buttonView, this)
    }

    override fun chainE(): ButtonState {
        return HiddenButtonState(buttonView, this)
    }

    override fun chainB(): ButtonState {
        return ButtonHideState(buttonView, this)
    }

    /**
     * Hides at once only when entering from another state; staying hidden through chainA skips a
     * second hide.
     */
    init {
        if (previousState !is ButtonHiddenState) {
            hide(immediate = true)
        }
    }
}
