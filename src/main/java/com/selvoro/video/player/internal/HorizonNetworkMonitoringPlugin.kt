/*
 * Sends periodic network-quality reports for the active playback. Listeners on the playback drive
 * a RepeatingTimer. A resource load reads the video info, resets the report counter and schedules
 * the timer. The first PLAYING event starts it, and error, stop or completion stops it. On each
 * tick, send builds a HorizonNetworkMonitoringSchema from the core's session stats and the
 * playback's bitrate, frame and bandwidth figures. It hands the message to HorizonEventSender and
 * then advances the counter.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import com.selvoro.video.player.base.InternalEvent
import io.meltaria.player.base.Event
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

internal class HorizonNetworkMonitoringPlugin(
    core: Core,
    private val heartbeat: RepeatingTimer,
    private val horizonClientWrapper: HorizonEventSender,
    private val timeProvider: TimeProvider
) : PlaybackMonitorPlugin(core, "horizonNetworkMonitoringPlugin") {

    private var contentId: String? = null
    /**
     * Counter put into each report: it starts at 1, goes up by one after each message is sent, and
     * returns to 1 on every resource load.
     */
    private var sequence = 1

    // Handlers for playback events, keyed by event name
    private val eventHandlers: Map<String, (Bundle?) -> Unit> = mapOf(
        InternalEvent.DID_LOAD_RESOURCE.value to ::mediaMetadataHandler,
        Event.ERROR.value to { heartbeat.stop() },
        Event.DID_STOP.value to { heartbeat.stop() },
        Event.DID_COMPLETE.value to { heartbeat.stop() }
    )

    /**
     * 60000 when [VideoInfo.isVodPlayable]; otherwise 5% of the duration, never less than 15000.
     * @return heartbeat interval
     */
    private fun heartbeatInterval(videoInfo: PlayerVideoInfo): Long {
        // Any type other than "live" gets a fixed 60000. Live gets 5% of duration with a floor of
        // 15000: a duration of 600000 gives 30000, and 200000 gives 10000, which is raised to
        // 15000.
        return if (videoInfo.type != "live") {
            60000L
        } else {
            maxOf(15000L, (videoInfo.duration * 0.05).toLong())
        }
    }

    private fun mediaMetadataHandler(bundle: Bundle?) {
        // Returns without scheduling when the bundle or its "videoInfo" entry is absent, so the
        // counter and pop keep their earlier values.
        val videoInfo = bundle?.getParcelable<PlayerVideoInfo>("videoInfo") ?: return
        contentId = videoInfo.mainContentInfo?.pop
        resetSequence()
        val interval = heartbeatInterval(videoInfo)
        heartbeat.schedule(interval, ::heartbeatTick)
    }

    override fun onPlaybackChanged(playback: Playback) {
        val plugin = this

        // The timer is started only once, on the first PLAYING event of this playback, and not on
        // every resume.
        playbackListenerIds.add(
            once(Event.PLAYING.value, { heartbeat.start() }, playback)
        )

        // map is used only for its side effect: each event in eventHandlers gets a listener, and
        // its id is kept with the PLAYING listener's id.
        eventHandlers.map { (eventType, handler) ->
            playbackListenerIds.add(
                // Call handler when received the event type.
                plugin.listenTo(playback, eventType, handler)
            )
        }
    }

    private fun send(videoSessionId: String) {
        // If the container, shared data or session stats are missing, nothing is sent and the
        // counter does not advance.
        val container = core.activeContainer ?: return
        val sharedData = container.sharedData ?: return
        val playbackSession = sharedData.sessionStats ?: return
        val horizonNetworkMonitoringMessage = HorizonNetworkMonitoringSchema(
            counter = sequence,
            bufferingTime = playbackSession.stallingTimeCounter.getElapsedMillis().toInt(),
            nominalBitrate = core.activePlayback?.bitrate?.toInt() ?: -1,
            timestamp = timeProvider.stallingTimeMillis,
            videoSessionId = videoSessionId,
            decodedFrames = core.activePlayback?.decodedFrames ?: -1,
            droppedFrames = core.activePlayback?.droppedFrames ?: -1,
            domainHost = core.activePlayback?.source?.let { with(UrlHostParser) { it.extractHost() } } ?: "",
            pop = contentId,
            bandwidth = core.activePlayback?.bandwidth ?: -1L,
        )
        horizonClientWrapper.send(horizonNetworkMonitoringMessage)
        // The counter advances only after the message has been handed off, so a report and the
        // next one differ by exactly one.
        incrementSequence()
    }

    private fun incrementSequence() {
        sequence += 1
    }

    private fun resetSequence() {
        sequence = 1
    }

    private fun heartbeatTick() {
        whenSessionIdAvailable(::send)
    }

    companion object {
        /**
         * Registers the plugin under its name and builds it with PeriodicTimerImpl, the shared
         * Horizon client and the system clock.
         */
        val pluginEntry =
            PluginEntry.Core("horizonNetworkMonitoringPlugin", { core ->
                HorizonNetworkMonitoringPlugin(
                    core,
                    PeriodicTimerImpl(),
                    HorizonEventSender(PlaybackMonitorPlugin.getHorizonClient()),
                    SystemTimeProvider()
                )
            })
    }
}
