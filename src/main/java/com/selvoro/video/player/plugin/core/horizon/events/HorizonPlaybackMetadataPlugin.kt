/*
 * For each playback it is handed, waits for the resource-loaded event. It then sends that event
 * with the loaded video's id as text and the playback's name as subject.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/** Tells Horizon which video the playback loaded (its id), once its resource is known. */
internal class HorizonPlaybackMetadataPlugin(core: Core, sender: HorizonEventSender) : HorizonBasePlugin(core, sender, name) {

    override fun attachPlayback(playback: Playback) {
        // A bundle without video info sends nothing. The id is turned into text, so an id of 42 is
        // sent as the value "42".
        playbackListenerIds += listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
            bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.let { onEvent(InternalEvent.DID_LOAD_RESOURCE.value, it.id.toString(), playback.name) }
        }
    }

    companion object {
        const val name = "horizonPlaybackMetadataPlugin"
        val entry = PluginEntry.Core(name) { HorizonPlaybackMetadataPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
