package com.selvoro.video.player.internal

internal class ButtonHiddenState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonState? = null
) : ButtonState(buttonView) {

    override fun onInAttachedTimeRange(): ButtonState {
        return ButtonHiddenState(buttonView, this)
    }

    override fun onInTimeRange(): ButtonState {
        return ActiveState(buttonView, this)
    }

    override fun onMediaControlShow(): ButtonState {
        return HiddenButtonState(buttonView, this)
    }

    override fun onOutsideTimeRange(): ButtonState {
        return ButtonHideState(buttonView, this)
    }

    /**
     * Hides at once only when entering from another state; staying hidden through onInAttachedTimeRange skips a
     * second hide.
     */
    init {
        if (previousState !is ButtonHiddenState) {
            hide(animated = false)
        }
    }
}
