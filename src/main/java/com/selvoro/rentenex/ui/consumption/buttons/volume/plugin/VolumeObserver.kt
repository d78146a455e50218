package com.selvoro.rentenex.ui.consumption.buttons.volume.plugin

/** The player side of the volume button: mutes or unmutes the playback. */
interface VolumeObserver {
    fun onMuted()
    fun onUnmuted()
}
