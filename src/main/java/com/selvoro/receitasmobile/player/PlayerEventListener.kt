/*
 * Player lifecycle callback contract. Event hooks default to no-ops, so implementers must supply
 * only onComplete, onPause, onPrepare and isPlaying.
 */
package com.selvoro.receitasmobile.player

interface PlayerEventListener {

    fun onStart() {}
    fun onResume() {}
    fun onReady() {}
    fun onStop() {}
    fun onSeek(position: Long) {}
    fun onSkip() {}
    fun onBuffering() {}

    fun onMute() {}

    fun onComplete()

    fun onPause()

    fun onPrepare()

    fun isPlaying(): Boolean
}
