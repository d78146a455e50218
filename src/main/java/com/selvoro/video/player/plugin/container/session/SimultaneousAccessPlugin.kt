package com.selvoro.video.player.plugin.container.session

import androidx.core.os.bundleOf
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.internal.CoroutineDispatchers
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.ErrorInfoParser
import com.selvoro.video.player.internal.HeartBeatClient
import com.selvoro.video.player.internal.OkHttpRemoteClient
import com.selvoro.video.player.internal.SessionGateway
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.internal.UserAgentProvider
import com.selvoro.video.player.internal.PlayerVideoInfo
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.components.Container
import io.meltaria.player.log.Logger
import io.meltaria.player.periodicTimer.PeriodicTimeElapsedHandler
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The simultaneous-access heartbeat: while a video with a session plays, its session is posted to
 * the simultaneous-access server right away and then every minute. When the server says the
 * account already watches on too many screens, the playback stops with an error.
 */
internal class SimultaneousAccessPlugin(
    container: Container,
    private val gateway: SessionGateway,
    private val interval: Long = HEARTBEAT_INTERVAL,
) : ContainerPlugin(container, name) {

    private val baseUrl = EnvironmentConfig.fromOptions(container.options).simultaneousAccess
    private val timer = PeriodicTimeElapsedHandler(interval) { beat() }
    private var session: String? = null
    private var playbackListenerIds = emptyList<String>()

    init {
        listenTo(container, io.meltaria.player.base.InternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerIds.forEach(::stopListening)
        timer.cancel()
        val playback = container.playback ?: return
        playbackListenerIds = listOf(
            listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) {
                session = it?.getParcelable<PlayerVideoInfo>("videoInfo")?.mainContentInfo?.session
            },
            listenTo(playback, Event.PLAYING.value) {
                if (session != null) {
                    beat()
                    timer.start()
                }
            },
        ) + listOf(Event.DID_PAUSE, Event.DID_STOP, Event.DID_COMPLETE, Event.ERROR).map {
            listenTo(playback, it.value) { timer.cancel() }
        }
    }

    private fun beat() {
        val session = session ?: return
        SingleThreadDispatcher.launch {
            val exceeded = try {
                gateway.postSession(baseUrl, session)
                false
            } catch (e: HeartBeatClient.SimultaneousAccessExceededException) {
                true
            } catch (e: Exception) {
                // Any other failure leaves the playback alone; the next beat tries again.
                Logger.warning(name, "heartbeat: ${e.message}")
                false
            }
            if (exceeded) withContext(Dispatchers.Main) { onAccessExceeded() }
        }
    }

    private fun onAccessExceeded() {
        timer.cancel()
        container.playback?.stop()
        container.trigger(Event.ERROR.value, bundleOf("code" to ACCESS_EXCEEDED, "message" to "Simultaneous access exceeded"))
    }

    override fun destroy() {
        timer.cancel()
        super.destroy()
    }

    companion object {
        const val name = "simultaneousAccess"
        private const val HEARTBEAT_INTERVAL = 60_000L
        private const val ACCESS_EXCEEDED = "simultaneous-access-exceeded"

        val entry = PluginEntry.Container(name) { container ->
            val httpClient = OkHttpRemoteClient(
                OkHttpClient(), CoroutineDispatchers(), UserAgentProvider(BaseObject.applicationContext).userAgent
            )
            SimultaneousAccessPlugin(container, HeartBeatClient(httpClient, ErrorInfoParser()))
        }
    }
}
