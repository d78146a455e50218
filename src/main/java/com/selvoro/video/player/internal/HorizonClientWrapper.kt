package com.selvoro.video.player.internal

import com.selvoro.horizonclient.HorizonClient

/** The application's HorizonClient for the player's Horizon plugins (null when it can't be made). */
internal object HorizonClientWrapper {
    fun instance(): HorizonClient? = PlaybackMonitorPlugin.getHorizonClient()
}
