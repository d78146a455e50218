package com.selvoro.video.player.internal

/** Shown while the position is in the first seconds of the range; stays shown into the rest of it. */
internal open class ActiveState(buttonView: AnimatedVisibilityController, previousState: ButtonState? = null) : ButtonState(buttonView) {
    init {
        if (previousState !is ActiveState) show(true)
    }

    override fun onClick(): ButtonState = ButtonStateSelected(buttonView, this)
    override fun onInAttachedTimeRange(): ButtonState = ShownButtonState2(buttonView, this)
    override fun onOutsideTimeRange(): ButtonState = ButtonHideState(buttonView, this)
}

/** Back in the first seconds of the range after it was left or hidden. */
internal class PlayingButtonState(buttonView: AnimatedVisibilityController, previousState: ButtonState? = null) :
    ActiveState(buttonView, previousState)

/** Hidden inside the range with the media control; the next media control brings it back. */
internal class PreviousAwareButtonState(buttonView: AnimatedVisibilityController, previousState: ButtonState? = null) : ButtonState(buttonView) {
    init {
        if (previousState !is PreviousAwareButtonState) hide(true)
    }

    override fun onMediaControlShow(): ButtonState = HiddenButtonState(buttonView, this)
    override fun onInTimeRange(): ButtonState = PlayingButtonState(buttonView, this)
    override fun onOutsideTimeRange(): ButtonState = ButtonHideState(buttonView, this)
}

/** Hidden outside the range, after the range was left. */
internal class ButtonStateIdle(buttonView: AnimatedVisibilityController, previousState: ButtonState? = null) : ButtonState(buttonView) {
    init {
        if (previousState !is ButtonStateIdle) hide(true)
    }

    override fun onInTimeRange(): ButtonState = ActiveState(buttonView, this)
    override fun onInAttachedTimeRange(): ButtonState = ShownButtonState(buttonView)
}
