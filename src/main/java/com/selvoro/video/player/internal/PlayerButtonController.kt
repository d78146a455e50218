/*
 * Drives a button's visibility with a state pattern: each player event goes to the current state
 * object, which returns the next state. The controller stores that state and returns itself so
 * calls chain. Control starts in ButtonHideState wrapping the given view, and reset hides the view
 * and returns to that state.
 */
package com.selvoro.video.player.internal

class PlayerButtonController(
    private val buttonView: AnimatedVisibilityController
) : ButtonController {
    /**
     * Replaced after every event by whatever the current state returns.
     */
    private var buttonState: ButtonViewDecorator = createDefaultState()

    private fun createDefaultState(): ButtonHideState = ButtonHideState(buttonView)

    override fun onPlay(): ButtonController {
        buttonState = buttonState.onPlay()
        return this
    }

    override fun onPause(): ButtonController {
        buttonState = buttonState.onPause()
        return this
    }

    override fun onStop(): ButtonController {
        buttonState = buttonState.onStop()
        return this
    }

    override fun onComplete(): ButtonController {
        buttonState = buttonState.onComplete()
        return this
    }

    override fun onSeek(): ButtonController {
        buttonState = buttonState.onSeek()
        return this
    }

    override fun onMediaControlShow(): ButtonController {
        buttonState = buttonState.onMediaControlShow()
        return this
    }

    override fun onMediaControlHide(): ButtonController {
        buttonState = buttonState.onMediaControlHide()
        return this
    }

    override fun onEnterFullscreen(): ButtonController {
        buttonState = buttonState.onFullscreenEnter()
        return this
    }

    override fun onExitFullscreen(): ButtonController {
        buttonState = buttonState.onFullscreenExit()
        return this
    }

    override fun onClick(): ButtonController {
        buttonState = buttonState.onClick()
        return this
    }

    /**
     * The three time-range events are not overrides, so they are reachable only through this
     * class, not through ButtonController.
     */
    fun onInTimeRange(): ButtonController {
        buttonState = buttonState.onInTimeRange()
        return this
    }

    fun onInAttachedTimeRange(): ButtonController {
        buttonState = buttonState.onInAttachedTimeRange()
        return this
    }

    fun onOutsideTimeRange(): ButtonController {
        buttonState = buttonState.onOutsideTimeRange()
        return this
    }

    fun reset() {
        // Hides the view before swapping in a fresh hide state, so view and state agree after
        // reset.
        buttonView.hide(false)
        buttonState = createDefaultState()
    }
}
