package com.selvoro.video.player.internal

internal class ButtonHideState(
    buttonView: AnimatedVisibilityController,
    previousState: ButtonViewDecorator? = null
) :
    ButtonViewDecorator(buttonView) {
    init {
        if (previousState !is ButtonHideState || previousState !is ShownButtonState) {
            hide(true)
        }
    }

    /**
     * The hide and active transitions pass this as previousState, while the hidden and shown ones
     * start without one.
     */
    override fun toHideState(): ButtonViewDecorator = ButtonHideState(buttonView, this)

    override fun toHiddenState(): ButtonViewDecorator = ButtonHiddenState(buttonView)

    override fun toActiveState(): ButtonViewDecorator = ActiveState(buttonView, this)

    override fun toShownState(): ButtonViewDecorator = ShownButtonState(buttonView)
}
