/*
 * Clears the list on every playback change and refills it from the new playback's
 * DID_LOAD_RESOURCE. A bundle without videoInfo yields an empty list. rangeOf reads the sorted
 * list to find a cue point and the one after it.
 */
package com.selvoro.video.player.plugin.container

import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.CuepointRange
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/** Keeps the cue points of the video the container loaded, in time order. */
class CuepointPlugin(container: Container) : ContainerPlugin(container, name) {

    var cuepoints: List<Cuepoint> = emptyList()
        private set

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) {
            cuepoints = emptyList()
            container.playback?.let { playback ->
                listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                    cuepoints = bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.cuepoints.orEmpty().sortedBy { it.time }
                }
            }
        }
    }

    /** The part from the cue point named [cuepointName] to the cue point after it. */
    internal fun rangeOf(cuepointName: String): CuepointRange {
        // -1 when no cue point has that name; on duplicate names, the earliest one wins.
        val start = cuepoints.indexOfFirst { it.name == cuepointName }
        // Take cue points opening at 0, recap at 60000 and credits at 1200000. "recap" gives recap
        // to credits, and "credits" gives credits to null. An unknown name gives null to null,
        // because takeIf keeps index 0 from being read for start -1.
        return CuepointRange(cuepoints.getOrNull(start), cuepoints.getOrNull(start + 1).takeIf { start >= 0 })
    }

    companion object {
        const val name = "cuepointPlugin"
        val entry = PluginEntry.Container(name) { CuepointPlugin(it) }
    }
}
