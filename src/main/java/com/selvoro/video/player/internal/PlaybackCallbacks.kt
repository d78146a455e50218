/*
 * Argument-free hooks that a playback lifecycle observer implements.
 */
package com.selvoro.video.player.internal

internal interface PlaybackCallbacks {

    fun onStart()

    fun onStop()

    fun onPause()

    fun onResume()

}
