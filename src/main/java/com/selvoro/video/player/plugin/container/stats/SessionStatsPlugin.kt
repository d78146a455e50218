package com.selvoro.video.player.plugin.container.stats

import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.HttpClient
import com.selvoro.video.player.internal.SessionStats
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.internal.metricsSession
import com.selvoro.video.player.internal.sessionStats
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps the stats of the video session (watch and stalling time, event counts) in the container's shared data
 * and posts them to the stats service when the session ends.
 */
class SessionStatsPlugin(container: Container) : ContainerPlugin(container, name) {

    private val httpClient = DependencyGraphHolder.dependencies.getValue(HttpClient::class)() as HttpClient
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach { stopListening(it) }
        val playback = container.playback ?: return
        val stats = SessionStats(SessionStats.PlayerSession.sessionUuid, container.sharedData.metricsSession?.videoSessionId.orEmpty(),
            playback, System.currentTimeMillis())
        container.sharedData.sessionStats = stats
        playbackListenerIds = listOf(Event.PLAYING, Event.DID_PAUSE, Event.DID_SEEK, Event.STALLING, Event.DID_STOP, Event.DID_COMPLETE)
            .map { event ->
                listenTo(playback, event.value) {
                    stats.incrementEventCount(event.value)
                    if (event == Event.PLAYING) stats.watchTimeCounter.start() else stats.watchTimeCounter.stop()
                    if (event == Event.STALLING) stats.stallingTimeCounter.start() else stats.stallingTimeCounter.stop()
                    if (event == Event.DID_STOP || event == Event.DID_COMPLETE) post(stats)
                }
            }
    }

    private fun post(stats: SessionStats) {
        val url = EnvironmentConfig.fromOptions(container.options).stats + SESSION_PATH
        val body = JSONObject().put("playerSessionId", stats.playerSessionId).put("videoSessionId", stats.videoSessionId)
            .put("startTime", stats.startTime).put("watchTime", stats.watchTimeCounter.getElapsedMillis())
            .put("stallingTime", stats.stallingTimeCounter.getElapsedMillis()).put("position", stats.positionMillis)
            .put("progress", stats.progressPercent).put("events", stats.totalEventCount).toString()
        SingleThreadDispatcher.launch { runCatching { httpClient.post(url, body, mapOf("Content-Type" to "application/json")) } }
    }

    companion object {
        const val name = "sessionStatsPlugin"
        private const val SESSION_PATH = "/session"
        val entry = PluginEntry.Container(name) { SessionStatsPlugin(it) }
    }
}
