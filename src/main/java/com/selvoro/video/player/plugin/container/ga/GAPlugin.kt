package com.selvoro.video.player.plugin.container.ga

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.internal.AnalyticsTrackerHub
import com.selvoro.video.player.internal.Ga4Plugin
import com.selvoro.video.player.internal.PlaybackTracker
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/** Reports the playback's play to the classic GA trackers, and its play and pause to Google Analytics 4, with the video's id, when the options carry its keys. */
class GAPlugin(container: Container) : ContainerPlugin(container, name) {

    private val ga4 by lazy { Ga4Plugin(container) }
    private val gaTrackers by lazy { AnalyticsTrackerHub.create(BaseObject.applicationContext, container) }
    private val playbackTracker by lazy { PlaybackTracker(container) }
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach { stopListening(it) }
        val playback = container.playback ?: return
        playbackListenerIds = listOf(Event.PLAYING to "video_play", Event.DID_PAUSE to "video_pause").map { (event, eventName) ->
            listenTo(playback, event.value) { track(eventName) }
        } + listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
            playbackTracker.reset()
            playbackTracker.metadata = bundle?.getParcelable<PlayerVideoInfo>("videoInfo")
        }
    }

    private fun track(eventName: String) {
        if (eventName == "video_play") trackGaPlay()
        if (container.options[PlayerOption.GA4_ENDPOINT_KEYS.value] == null) return
        val params = JSONObject().put("video_id", container.options.source)
        ga4.trackEvent(
            JSONObject()
                .put("app_instance_id", appInstanceId)
                .put("events", JSONArray().put(JSONObject().put("name", eventName).put("params", params)))
        )
    }

    /** The classic GA play hit, once until the next video resets the tracker. */
    private fun trackGaPlay() {
        playbackTracker.normalizeStartResumeSends()
        if (playbackTracker.takeStartSend() == 0) return
        gaTrackers.trackEvent(
            gaTrackers.createSessionTracker()
                .putString("&ec", "video")
                .putString("&ea", GAAction.PLAY.value)
                .putString("&el", playbackTracker.buildGaLabel(GAAction.PLAY))
                .build()
        )
    }

    override fun destroy() {
        gaTrackers.release()
        super.destroy()
    }

    companion object {
        const val name = "gAPlugin"
        val entry = PluginEntry.Container(name) { GAPlugin(it) }

        /** This run of the app, as GA4 counts app instances. */
        private val appInstanceId = UUID.randomUUID().toString().replace("-", "")
    }
}
