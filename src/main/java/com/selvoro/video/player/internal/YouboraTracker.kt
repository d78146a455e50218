/*
 * Owns one Youbora analytics plugin and forwards player, ad and error reports to it. init creates
 * the plugin; startMonitoring then attaches a PlayerStopGuard player adapter and an ImaAdsAdapter.
 * Before init, or after destroy, the plugin is null and every call does nothing. Later calls reach
 * the adapters through safe casts.
 */
package com.selvoro.video.player.internal

import adapters.ImaAdsAdapter
import android.content.Context
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Plugin
import io.meltaria.player.base.ErrorInfo

internal class YouboraTracker {

    companion object {
        private const val TAG = "YouboraLib"
    }

    private var youboraPlugin: Plugin? = null

    @Suppress("unused")
    fun release() {
        youboraPlugin?.fireStop()
    }

    @Suppress("unused")
    fun destroy() {
        releaseTracker()
        PlayerLogger.info(TAG, "Destroy Youboralib")
    }

    fun init(options: YouboraOptionsBuilder, context: Context) {
        // Without a video session id nothing changes, so any existing plugin stays in place.
        if (!hasOptions(options)) return
        YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE)
        // A repeated init drops the previous plugin's adapters before replacing it.
        releaseTracker()
        youboraPlugin = Plugin(options.buildOptions(), context).apply {
            fireInit()
        }
    }

    fun updateOptions(options: YouboraOptionsBuilder) {
        youboraPlugin?.options = options.buildOptions()
    }

    fun startMonitoring(options: YouboraOptionsBuilder, player: Any) {
        // Unchecked cast: any player that is not an AndyExoplayerPlayback throws
        // ClassCastException here.
        val playback = player as AndyExoplayerPlayback
        val exoPlayer = playback.andyPlayer
        youboraPlugin?.let {
            it.setAdapter(PlayerStopGuard(exoPlayer).apply {
                bandwidthMeter = playback.bandwidthMeter
            })
        }
        youboraPlugin?.setAdsAdapter(ImaAdsAdapter())
        youboraPlugin?.options = options.buildOptions()
        PlayerLogger.info(TAG, "start")
    }

    fun reportAdError(adErrorEvent: AdErrorEvent) {
        (youboraPlugin?.adsAdapter as? ImaAdsAdapter)?.onAdError(adErrorEvent)
    }

    fun reportAdEvent(adEvent: AdEvent) {
        (youboraPlugin?.adsAdapter as? ImaAdsAdapter)?.onAdEvent(adEvent)
    }

    fun reportError(errorInfo: ErrorInfo) {
        // A missing extraData becomes an empty string, both in the report and in the log.
        youboraPlugin?.fireFatalError(errorInfo.unifiedCode, errorInfo.unifiedMessage, errorInfo.extraData
            ?: "", null)
        PlayerLogger.error(TAG, errorInfo.extraData ?: "")
    }

    fun fireEvent(eventName: String, dimensions: Map<String, String>) {
        youboraPlugin?.adapter?.fireEvent(eventName, dimensions)
    }

    /**
     * Forwards the flag unchanged to the PlayerStopGuard adapter. Nothing happens if the adapter
     * is absent or of another type.
     */
    fun setAdsIgnored(ignore: Boolean) {
        (youboraPlugin?.adapter as? PlayerStopGuard)?.setStopEnabled(ignore)
    }

    private fun hasOptions(options: YouboraOptionsBuilder) = options.videoSessionId != null

    private fun releaseTracker() {
        youboraPlugin?.removeAdapter()
        youboraPlugin?.removeAdsAdapter()
        youboraPlugin = null
    }

    /**
     * Returns false when there is no plugin, ads adapter or flags, so fireAdStart and fireAdStop
     * do nothing then. fireAdPause skips this check.
     */
    private fun hasAdFlags(): Boolean {
        return (youboraPlugin?.adsAdapter?.flags?.isStarted ?: false)
    }

    fun fireAdStart() {
        if (hasAdFlags()) youboraPlugin?.adsAdapter?.fireStart()
    }

    fun fireAdPause() {
        youboraPlugin?.adsAdapter?.firePause()
    }

    fun fireAdStop() {
        if (hasAdFlags()) youboraPlugin?.adsAdapter?.fireStop()
    }
}
