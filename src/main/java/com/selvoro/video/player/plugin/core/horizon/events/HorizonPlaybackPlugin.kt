/*
 * Reports playback lifecycle events to the Horizon event sender and marks the start of each
 * session. When a playback is attached, every name in eventNames gets a listener that calls
 * onEvent with the active playback's name as the subject. onEvent first lets the base class handle
 * the event. Then, on WILL_PLAY, it emits an extra sessionStart event once per session key.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import androidx.annotation.Keep
import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonPlaybackPlugin(core: Core, horizonClientWrapper: HorizonEventSender) :
    HorizonBasePlugin(core, horizonClientWrapper, "horizonplaybackplugin") {

    // Session key for which a session start was last sent
    private var sessionKey: String? = null

    /**
     * Event constants are mapped to their string values, which is the form that listenTo and
     * onEvent accept.
     */
    private val eventNames: List<String> =
        listOf(
            Event.DID_COMPLETE,
            Event.WATCH_SESSION_END,
            Event.DID_PAUSE,
            Event.DID_SEEK,
            Event.DID_STOP,
            Event.PLAYING,
            Event.READY,
            Event.STALLING,
            Event.WILL_PLAY,
            Event.WILL_SEEK,
            Event.WILL_PAUSE,
            Event.WILL_STOP
        ).map { it.value }

    override fun attachPlayback(playback: Playback) {
        super.attachPlayback(playback)

        listenToPlayback(playback)
    }

    override fun onEvent(
        event: String,
        value: String?,
        subject: String?
    ) {
        super.onEvent(event, value, subject)

        // Example: sessionKey is null and currentSessionKey() returns A. The first WILL_PLAY sends
        // sessionStart and stores A, and later WILL_PLAY events under A send nothing until the key
        // changes. The nested sessionStart call re-enters this override but cannot recurse,
        // because its event is not WILL_PLAY.
        if (shouldStartSession(event)) {
            onEvent("sessionStart", subject = core.activePlayback?.name)
            sessionKey = currentSessionKey()
        }
    }

    private fun shouldStartSession(event: String) =
        event == Event.WILL_PLAY.value && sessionKey != currentSessionKey()

    private fun listenToPlayback(playback: Playback) {
        playbackListenerIds += eventNames.map { event ->
            listenTo(playback, event) {
                // The subject is the core's active playback at the time of the event, not
                // necessarily the playback the listener is attached to.
                onEvent(event, subject = core.activePlayback?.name)
            }
        }
    }

    @Keep
    companion object {
        val entry = PluginEntry.Core("horizonplaybackplugin") { coreToBind ->
            val horizonClientWrapper =
                HorizonEventSender(HorizonClientWrapper.instance())

            HorizonPlaybackPlugin(coreToBind, horizonClientWrapper)
        }
    }
}
