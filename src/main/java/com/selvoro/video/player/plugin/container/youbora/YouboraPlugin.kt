package com.selvoro.video.player.plugin.container.youbora

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.internal.YouboraOptionsBuilder
import com.selvoro.video.player.internal.YouboraTracker
import com.selvoro.video.player.internal.metricsSession
import com.selvoro.video.player.internal.toAdErrorEvent
import com.selvoro.video.player.internal.toAdEvent
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/** Youbora analytics: once the video is known, monitors its ExoPlayer playback, its ads and its errors. */
class YouboraPlugin(container: Container) : ContainerPlugin(container, name) {

    private val tracker = YouboraTracker()
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach { stopListening(it) }
        val playback = container.playback as? AndyExoplayerPlayback ?: return
        val adEvents = listOf(PlayerEvent.DID_LOAD_AD, PlayerEvent.PLAYING_AD, PlayerEvent.DID_PAUSE_AD, PlayerEvent.DID_RESUME_AD,
            PlayerEvent.DID_SKIP_AD, PlayerEvent.DID_CLICK_AD, PlayerEvent.DFP_DID_RESUME_CONTENT, PlayerEvent.DID_COMPLETE_ALL_ADS)
        playbackListenerIds = adEvents.map { event -> listenTo(playback, event.value) { it.toAdEvent()?.let(tracker::reportAdEvent) } } + listOf(
            listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
                val options = optionsFor(playback, bundle?.getParcelable("videoInfo"))
                tracker.init(options, BaseObject.applicationContext)
                tracker.startMonitoring(options, playback)
            },
            listenTo(playback, PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value) { it.toAdErrorEvent()?.let(tracker::reportAdError) },
            listenTo(playback, Event.ERROR.value) { error ->
                tracker.reportError(ErrorInfo(error?.getString("code").orEmpty(), error?.getString("message").orEmpty(),
                    error?.getString("extraData"), container.sharedData.metricsSession?.videoSessionId))
            },
        )
    }

    private fun optionsFor(playback: AndyExoplayerPlayback, videoInfo: PlayerVideoInfo?) = YouboraOptionsBuilder(
        videoInfo = videoInfo,
        activePlayback = playback,
        videoSessionId = container.sharedData.metricsSession?.videoSessionId,
        youboraAccount = EnvironmentConfig.fromOptions(container.options).youboraAccount,
        obdeRix = container.options[PlayerOption.GLOBO_ID.value] as? String,
        source = videoInfo?.mainContentInfo?.cdn,
        disableAds = container.options[PlayerOption.DISABLE_ADS.value] as? Boolean,
    )

    override fun destroy() {
        tracker.destroy()
        super.destroy()
    }

    companion object {
        const val name = "youboraPlugin"
        val entry = PluginEntry.Container(name) { YouboraPlugin(it) }
    }
}
