/*
 * Base core plugin that reacts to changes of the active playback. On each change it stops the
 * listeners recorded for the old playback, then hands the new playback to onPlaybackChanged. It
 * also reads the active container's video session id. It shares one HorizonClient, built once in
 * the companion, across all instances.
 */
package com.selvoro.video.player.internal

import com.selvoro.horizonclient.HorizonClient
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.core.CorePlugin

internal open class PlaybackMonitorPlugin(
    core: Core,
    name: String
) : CorePlugin(core, name = name) {

    val playerId = core.environment.playerId
    /**
     * Every id added here is stopped, and the list is cleared, on each active playback change.
     */
    val playbackListenerIds = mutableListOf<String>()

    private fun stopPlaybackEvents() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    private fun listenForPlaybackChange(core: Core) {
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            stopPlaybackEvents()
            // If no playback is active after the change, onPlaybackChanged is not called.
            core.activePlayback?.let { playback ->
                onPlaybackChanged(playback)
            }
        }
    }

    open fun onPlaybackChanged(playback: Playback) {}

    /**
     * Runs block at once when a session id exists. Otherwise it does nothing, and it does not wait
     * for an id to appear.
     */
    fun whenSessionIdAvailable(block: (String) -> Unit) {
        getSessionId()?.let(block)
    }

    fun getSessionId(): String? {
        val sharedData = core.activeContainer?.sharedData
        return sharedData?.metricsSession?.videoSessionId
    }

    companion object {
        /**
         * Any exception from HorizonClient.get is logged, and getHorizonClient then returns null
         * from then on.
         */
        private val horizonClient = try {
            HorizonClient.get(BaseObject.applicationContext)
        }catch (e: Exception) {
            PlayerLogger.error(this::class.java.simpleName, "Error getting horizon client")
            null
        }

        fun getHorizonClient(): HorizonClient? {
            return horizonClient
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so playerId and playbackListenerIds already
     * exist when the listener is registered.
     */
    init { listenForPlaybackChange(core) }
}
