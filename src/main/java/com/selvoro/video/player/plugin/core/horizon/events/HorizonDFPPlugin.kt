/*
 * Relays ad and DFP content events from the active playback to the Horizon event sender. Each time
 * the core changes its active playback, it subscribes to every name in adEventNames on the new
 * playback. Each occurrence is passed to the base class's onEvent with only the event name, and
 * the listener ids are added to playbackListenerIds.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import androidx.annotation.Keep
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonDFPPlugin(core: Core, horizonClientWrapper: HorizonEventSender) :
    HorizonBasePlugin(core, horizonClientWrapper, "HorizonDFPPlugin") {

    @Keep
    companion object {
        val entry = PluginEntry.Core("HorizonDFPPlugin") { coreToBind ->
            val horizonClientWrapper =
                HorizonEventSender(HorizonClientWrapper.instance())

            HorizonDFPPlugin(coreToBind, horizonClientWrapper)
        }
    }

    /**
     * These are string values because the same name is used as the subscription key and as the
     * reported event.
     */
    private val adEventNames: List<String> =
        listOf(
            PlayerEvent.DID_LOAD_AD.value,
            PlayerEvent.PLAYING_AD.value,
            PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value,
            PlayerEvent.DID_COMPLETE_ALL_ADS.value,
            PlayerEvent.DID_RESUME_AD.value,
            PlayerEvent.DID_PAUSE_AD.value,
            PlayerEvent.DID_CLICK_AD.value,
            PlayerEvent.DID_SKIP_AD.value,
            PlayerEvent.DFP_DID_RESUME_CONTENT.value,
            PlayerEvent.DFP_DID_PAUSE_CONTENT.value
        )

    init {
        listenTo(
            core,
            InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value
        ) {
            // A null active playback registers nothing.
            core.activePlayback?.let { listenToAdEvents(it) }
        }
    }

    private fun listenToAdEvents(playback: Playback) {
        adEventNames.forEach { eventName ->
            playbackListenerIds += listenTo(playback, eventName) { onEvent(eventName) }
        }
    }
}
