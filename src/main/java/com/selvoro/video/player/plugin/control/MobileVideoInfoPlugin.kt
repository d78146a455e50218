/*
 * Shows a title and a secondary text for the active playback, both built by VideoInfoResolver from
 * the core's options and the last video info carried by a resource-load event. The info is kept
 * between events, so a later event or a playback change that brings no info reuses the earlier
 * one.
 */
package com.selvoro.video.player.plugin.control

import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.internal.VideoInfoResolver
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry

/** The video's title and secondary text (the metadata option first, then the loaded video info). */
internal class MobileVideoInfoPlugin(core: Core) : PlaybackBoundPlugin(core, name) {

    private val title = TextView(BaseObject.applicationContext)
    private val secondaryText = TextView(BaseObject.applicationContext)
    /**
     * Last video info received; it stays set when a later bundle lacks one, across playback
     * changes too.
     */
    private var videoInfo: PlayerVideoInfo? = null

    override val view: LinearLayout = LinearLayout(BaseObject.applicationContext).apply {
        orientation = LinearLayout.VERTICAL
        addView(title)
        addView(secondaryText)
    }

    init {
        // The binding call passes a null bundle, so it only resolves again with the kept info and
        // the current options.
        followPlayback(listOf(InternalEvent.DID_LOAD_RESOURCE.value)) { bundle ->
            bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.let { videoInfo = it }
            // A null result becomes an empty string, which clears old text instead of leaving it.
            title.text = VideoInfoResolver.resolveTitle(videoInfo, core.options).orEmpty()
            secondaryText.text = VideoInfoResolver.resolveSecondaryText(videoInfo, core.options).orEmpty()
        }
    }

    companion object {
        const val name = "videoInfoPlugin"
        val entry = PluginEntry.Core(name) { MobileVideoInfoPlugin(it) }
    }
}
