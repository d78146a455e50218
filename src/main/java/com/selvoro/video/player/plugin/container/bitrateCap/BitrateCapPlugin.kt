/*
 * Applies a bitrate cap fetched from a remote service to the container's current playback,
 * refreshing it on a repeating timer only while the playback is playing. Container events
 * re-register listeners for each new playback. Those playback listeners record the selected
 * resource and start or stop polling. The timer is scheduled once at construction with fetchLimits
 * as its task and runs only between startPolling and stopPolling, which share the pollingStarted
 * flag and the current fetch job.
 */
package com.selvoro.video.player.plugin.container.bitrateCap

import android.os.Bundle

import androidx.annotation.Keep

import com.selvoro.video.player.internal.BitrateCapService
import com.selvoro.video.player.internal.CdnType
import com.selvoro.video.player.internal.ContentInfo
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.DispatcherProvider
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.RepeatingTimer
import com.selvoro.video.player.internal.SingleThreadDispatcher
import com.selvoro.video.player.internal.PlayerVideoInfo

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.log.Logger
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
internal class BitrateCapPlugin(
    container: Container,
    private val dispatcherProvider: DispatcherProvider =
        DependencyGraphHolder.dependencies.getValue(DispatcherProvider::class)() as DispatcherProvider,
    private val timeScheduler: RepeatingTimer =
        DependencyGraphHolder.dependencies.getValue(RepeatingTimer::class)() as RepeatingTimer,
    private val bitrateCapAPI: BitrateCapService =
        DependencyGraphHolder.dependencies.getValue(BitrateCapService::class)() as BitrateCapService,
    private val baseUrl: String =
        EnvironmentConfig.fromOptions(container.options).bitrateCap,
) : ContainerPlugin(container, name = name) {

    /**
     * Holds only the latest fetch; each fetchLimits call overwrites it, so cancelAllTasks cancels
     * just that one.
     */
    private var job: Job? = null
    /**
     * Makes startPolling run once per play period and stopPolling a no-op when nothing is running.
     */
    private var pollingStarted: Boolean = false
    /**
     * Its cdn decides whether polling may start, and its pop is sent with each cap request.
     */
    private var selectedResource: ContentInfo? = null
    /**
     * Kept so the listeners of a previous playback can be removed before new ones are added.
     */
    private val playbackListenerIds: MutableList<String> = mutableListOf()


    init {
        // Refreshes the limits on every tick while polling is running
        timeScheduler.schedule(DEFAULT_POLLING_INTERVAL, ::fetchLimits)

        // Stops polling before a new source loads, so no cap is fetched for the outgoing source.
        listenTo(container, InternalEvent.WILL_LOAD_SOURCE.value) {
            stopPolling()
        }

        listenTo(container, InternalEvent.DID_CHANGE_PLAYBACK.value) {
            handlePlaybackChange()
        }
    }

    private fun cancelAllTasks() = job?.cancel()

    /**
     * The playback is read inside the coroutine, so a playback removed before it runs ends the
     * fetch silently; any exception is logged and not rethrown.
     */
    internal fun fetchLimits() {
        Logger.debug(TAG, "fetchLimits: ${getPlayback()}")

        job = SingleThreadDispatcher.launch(dispatcherProvider.io) {
            try {
                val playback = container.playback ?: return@launch
                bitrateCapAPI.fetchBitrateCap(
                    baseUrl = baseUrl,
                    pop = selectedResource?.pop
                ).let { it ->
                    playback.setBitrateCap(it.cap)
                }
            } catch (e: Exception) {
                Logger.warning(TAG, "fetchError: ${e.message}")
            }
        }
    }

    private fun getPlayback() = container.playback

    private fun handlePlaybackChange() {
        // Without a playback, the old listeners and polling state are left as they are.
        val playback = getPlayback() ?: return
        stopPolling()

        // Without this, a repeated playback change would stack duplicate listeners.
        stopPlaybackListeners()

        playbackListenerIds.addAll(listOf(
            listenTo(playback, com.selvoro.video.player.base.InternalEvent.DID_LOAD_RESOURCE.value, ::updateVideoInfo),
            listenTo(playback, InternalEvent.WILL_CHANGE_SOURCE.value) { bundle ->
                updateResource(bundle, "newSource")
            },
            listenTo(playback, InternalEvent.DID_RENEW_RESOURCE.value) { bundle ->
                updateResource(bundle, "resourcesRenewed")
            },
            listenTo(playback, Event.PLAYING.value) {
                // PLAYING can fire again after a pause or seek; the check prevents a second start.
                if (shouldStartPolling()) {
                    startPolling()
                }
            },
            listenTo(playback, Event.DID_PAUSE.value) {
                stopPolling()
            },
            listenTo(playback, Event.DID_STOP.value) {
                stopPolling()
            },
            listenTo(playback, Event.ERROR.value) {
                stopPolling()
            },
            listenTo(playback, Event.DID_COMPLETE.value) {
                stopPolling()
            }))
    }

    /**
     * A null playback or resource fails the comparisons, so with no loaded resource the result is
     * false.
     */
    private fun shouldStartPolling(): Boolean {
        return !pollingStarted &&
                getPlayback()?.canCapBitrate == true &&
                selectedResource?.cdn == CdnType.GLOBO.cdnName
    }

    private fun startPolling() {
        Logger.debug(TAG, "startPolling: ${getPlayback()}")
        // Fetches once immediately, then hands later fetches to the timer.
        fetchLimits()
        timeScheduler.start()
        pollingStarted = true
    }

    private fun stopPlaybackListeners() {
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
    }

    private fun stopPolling() {
        if (!pollingStarted) return

        Logger.debug(TAG, "stopPolling: ${getPlayback()}")
        cancelAllTasks()
        timeScheduler.stop()
        pollingStarted = false
    }

    /**
     * A null bundle or missing key clears the resource, which blocks polling until a resource is
     * set again.
     */
    private fun updateResource(bundle: Bundle?, key: String) {
        selectedResource = bundle?.getParcelable(key)
    }

    internal fun updateVideoInfo(bundle: Bundle?) {
        selectedResource = (bundle?.getParcelable<PlayerVideoInfo>("videoInfo"))?.mainContentInfo
    }

    override fun destroy() {
        timeScheduler.stop()
        super.destroy()
    }

    @Keep
    companion object {
        /**
         * 10 × 60 × 1000 = 600,000 ms, i.e. ten minutes between fetches.
         */
        private const val DEFAULT_POLLING_INTERVAL: Long = 10 * 60 * 1000
        private const val ONE_SECOND_IN_MILLIS: Long = 1000
        /**
         * Registers the constructor under name, which relies on the constructor defaults for its
         * dependencies.
         */
        val entry = PluginEntry.Container(name, ::BitrateCapPlugin)
        const val name = "bitrateCapPlugin"
        private const val TAG = name
    }
}
