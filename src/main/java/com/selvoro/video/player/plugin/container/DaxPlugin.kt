/*
 * Rebinds on each playback change to the playback's DID_LOAD_RESOURCE. When the main content has
 * DAI, it pauses the player and, in a main-thread coroutine, asks DaiAdLoader for a stream for the
 * content's encrypted URL. On success, the player is given the returned value as its media item
 * and prepared. Either way it then plays, so a failed request still leaves the content playing its
 * own stream.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.MediaItem
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.AdDisplayContainerFactory
import com.selvoro.video.player.internal.AndyVideoStreamPlayerFactory
import com.selvoro.video.player.internal.DaiAdLoader
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Container
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/**
 * Stream ads (DAI): a video whose stream carries them plays the stream that the IMA SDK names for its asset;
 * the content waits for it and plays its own stream when the request fails.
 */
class DaxPlugin(container: Container) : ContainerPlugin(container, name) {

    /**
     * Main-thread scope, so the player is touched on the main thread. Cancelling it in destroy
     * stops pending stream requests.
     */
    private val scope = MainScope()
    private var daiAdLoader: DaiAdLoader? = null
    private var playbackListenerId: String? = null

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerId?.let { stopListening(it) }
        val playback = container.playback as? AndyExoplayerPlayback ?: return
        playbackListenerId = listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
            val content = bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.mainContentInfo?.takeIf { it.hasDai } ?: return@listenTo
            val imaSdkFactory = ImaSdkFactory.getInstance()
            // Created on the first DAI video and reused for every later video and playback. It is
            // released only in destroy.
            val loader = daiAdLoader ?: DaiAdLoader(BaseObject.applicationContext, AndyVideoStreamPlayerFactory(),
                AdDisplayContainerFactory(), imaSdkFactory, imaSdkFactory.createImaSdkSettings()).also { daiAdLoader = it }
            playback.andyPlayer.pause()
            scope.launch {
                // runCatching absorbs a failed request, so the original media item stays and play
                // below still runs.
                runCatching { loader.requestStreamId(content.encryptedUrl, container) }.onSuccess { streamUrl ->
                    playback.andyPlayer.setMediaItem(MediaItem.fromUri(streamUrl))
                    playback.andyPlayer.prepare()
                }
                // Runs after success and failure alike.
                playback.andyPlayer.play()
            }
        }
    }

    override fun destroy() {
        // Cancelling first keeps a pending request from finishing into a loader that is being
        // released.
        scope.cancel()
        daiAdLoader?.release(container)
        super.destroy()
    }

    companion object {
        const val name = "daxPlugin"
        val entry = PluginEntry.Container(name) { DaxPlugin(it) }
    }
}
