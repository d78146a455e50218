/*
 * Adapts the IMA VideoStreamPlayer contract to the container's current playback. Playback controls
 * and progress or volume queries go to container.playback when one exists. Listeners registered
 * through addCallback receive content-complete, volume and user-text notifications in the order
 * they were added. Loading a stream does not touch playback itself; the URL is handed to
 * onUrlLoaded.
 */
package com.selvoro.video.player.internal

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import io.meltaria.player.components.Container

class AndyVideoStreamPlayer(
    private val container: Container,
    private val onUrlLoaded: (String) -> Unit
) :
    IAndyVideoStreamPlayer {
    /**
     * Duplicates are kept, so a callback added twice is notified twice, and each removeCallback
     * call drops only one entry.
     */
    private val callbacks: MutableList<VideoStreamPlayer.VideoStreamPlayerCallback> = mutableListOf()

    companion object {
        private const val CLASS_NAME = "AndyVideoStreamPlayer"
    }

    override fun notifyContentComplete() {
        // The log line sits inside the loop, so it is written once per listener and not at all
        // when none are registered.
        callbacks.forEach {
            PlayerLogger.info(CLASS_NAME, "onContentComplete")
            it.onContentComplete()
        }
    }

    override fun notifyVolumeUpdated(percentage: Int) {
        callbacks.forEach {
            PlayerLogger.info(CLASS_NAME, "onVolumeUpdated $percentage")
            it.onVolumeChanged(percentage)
        }
    }

    override fun notifyUserTextReceived(metadata: String) {
        callbacks.forEach {
            it.onUserTextReceived(metadata)
        }
    }

    override fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        PlayerLogger.info(CLASS_NAME, "addCallback")
        this.callbacks.add(callback)
    }

    override fun getContentProgress(): VideoProgressUpdate {
        // Progress is reported as not ready when there is no playback, or when either real-time
        // value holds Long.MIN_VALUE, which the code treats as unset.
        val playback = this.container.playback ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY

        val position = playback.positionRealTimeMs.takeIf { it != Long.MIN_VALUE }
                ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val periodRealTimeMs = playback.periodRealTimeMs.takeIf { it != Long.MIN_VALUE }
                ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        // Position is measured from the start of the current period: position 65000 with period
        // start 60000 gives 5000, and a duration of 12.5 becomes 12500.
        val realTimeInPeriod = position - periodRealTimeMs
        return VideoProgressUpdate(realTimeInPeriod,
            (playback.duration * 1000).toLong()
        )
    }

    override fun getVolume(): Int {
        // Playback volume is scaled to a percentage
        val volume = this.container.playback?.volume?.times(100)?.toInt() ?: 0

        PlayerLogger.info(CLASS_NAME, "getVolume $volume")
        return volume
    }

    override fun loadUrl(url: String, subtitles: MutableList<HashMap<String, String>>) {
        PlayerLogger.info(CLASS_NAME, "loadUrl $url")
        this.onUrlLoaded(url)
    }

    override fun onAdBreakEnded() {
        PlayerLogger.info(CLASS_NAME, "onAdBreakEnded")
    }

    override fun onAdBreakStarted() {
        PlayerLogger.info(CLASS_NAME, "onAdBreakStarted")
    }

    override fun onAdPeriodEnded() {
        PlayerLogger.info(CLASS_NAME, "onAdPeriodEnded")
    }

    override fun onAdPeriodStarted() {
        PlayerLogger.info(CLASS_NAME, "onAdPeriodStarted")
    }

    override fun pause() {
        PlayerLogger.info(CLASS_NAME, "pause")
        this.container.playback?.pause()
    }

    override fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        PlayerLogger.info(CLASS_NAME, "removeCallback")
        this.callbacks.remove(callback)
    }

    override fun resume() {
        PlayerLogger.info(CLASS_NAME, "resume")
        this.container.playback?.play()
    }

    override fun seek(time: Long) {
        PlayerLogger.error(CLASS_NAME, "seek $time")
    }
}
