package com.selvoro.video.player.internal

/** What drives a player button: playback, media control, fullscreen and click events. */
interface ButtonController {
    fun onPlay(): ButtonController
    fun onPause(): ButtonController
    fun onStop(): ButtonController
    fun onComplete(): ButtonController
    fun onSeek(): ButtonController
    fun onMediaControlShow(): ButtonController
    fun onMediaControlHide(): ButtonController
    fun onEnterFullscreen(): ButtonController
    fun onExitFullscreen(): ButtonController
    fun onClick(): ButtonController
}
