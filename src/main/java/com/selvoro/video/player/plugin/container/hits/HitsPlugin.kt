package com.selvoro.video.player.plugin.container.hits

import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.HitsApiClient
import com.selvoro.video.player.internal.HttpClient
import com.selvoro.video.player.internal.SessionStats
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.base.Event
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.launch
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/** Counts a view of the video on the hits service the first time it plays. */
open class HitsPlugin(container: Container, name: String = HitsPlugin.name) : ContainerPlugin(container, name) {

    private val hitsApi = HitsApiClient(DependencyGraphHolder.dependencies.getValue(HttpClient::class)() as HttpClient)
    protected var videoInfo: PlayerVideoInfo? = null
    private var counted = false
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach { stopListening(it) }
        val playback = container.playback ?: return
        playbackListenerIds = listOf(
            listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) {
                videoInfo = it?.getParcelable("videoInfo")
                counted = false
            },
            listenTo(playback, Event.PLAYING.value) { onPlaying() },
        )
    }

    protected open fun onPlaying() {
        if (counted) return
        counted = true
        hit()
    }

    protected fun hit() {
        val video = videoInfo ?: return
        val baseUrl = EnvironmentConfig.fromOptions(container.options).stats
        SingleThreadDispatcher.launch {
            runCatching { hitsApi.registerClient(baseUrl, video.id, video.programId, SessionStats.PlayerSession.sessionUuid) }
        }
    }

    companion object {
        const val name = "hitsPlugin"
        val entry = PluginEntry.Container(name) { HitsPlugin(it) }
    }
}
