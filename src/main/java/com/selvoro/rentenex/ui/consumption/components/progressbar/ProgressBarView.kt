package com.selvoro.rentenex.ui.consumption.components.progressbar

/** A page's progress bar, run alongside its video. */
interface ProgressBarView {
    fun setProgressVisible(visible: Boolean)
    fun startProgressAnimation(duration: Long)
    fun pauseProgressAnimation()
    fun restartProgressAnimation()
    fun resumeProgressAnimation()
}
