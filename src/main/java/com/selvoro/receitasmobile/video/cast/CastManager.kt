/*
 * Wraps the cast SDK in one process-wide singleton. initialize() sets up the SDK with a Google
 * Cast service plus any extra providers, then builds the manager around the SDK instance, and
 * requireInstance() hands it out afterwards. Each method forwards to the SDK's session manager,
 * connector, button connector or download manager. Each method does nothing when the SDK or the
 * part it needs is null, and the two status checks then report false.
 */
package com.selvoro.receitasmobile.video.cast

import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import pelrebex.AuthProvider
import app.cast2.CastServiceProvider
import app.media.MediaItem
import mediaconnector.GlobocastMediaListener
import app.sdk.GlobocastSdk
import tv.com.selvoro.chromecastdeviceservice.GoogleCastServiceFactory
import tv.com.selvoro.globocastsdk.api.connector.GlobocastButtonListener
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener

class CastManager(
    private val globocast: GlobocastSdk?,
    val googleAnalyticsUa: String,
) {
    companion object {
        /**
         * Set only by initialize() and never cleared here, so it lives for the whole process.
         */
        private var instance: CastManager? = null

        /**
         * Only the first call has any effect, and later calls with other ids are ignored. Other
         * services (a stand-in device) are offered beside the Google one. The SDK
         * must be initialized before getInstance() is read.
         */
        fun initialize(
            application: Application, chromecastId: String, googleAnalyticsUa: String,
            otherServices: List<CastServiceProvider> = listOf()
        ) {
            if (instance == null) {
                // The Google service factory comes first in the provider list, followed by
                // otherServices in their given order.
                GlobocastSdk.initialize(
                    listOf(GoogleCastServiceFactory(chromecastId)) + otherServices,
                    application
                )
                // Built only after SDK setup, so the constructor receives the instance that setup
                // produced. If that instance is null, every method that uses globocast does
                // nothing.
                instance = CastManager(GlobocastSdk.instance, googleAnalyticsUa)
            }
        }

        /**
         * Throws instead of returning null when initialize() has not run, so callers can use the
         * result without null checks.
         */
        fun requireInstance() = instance ?: throw IllegalAccessException(
            "CastManager não foi inicializado! Chame CastManager.initialize() no método onCreate() da sua Application."
        )
    }

    /**
     * Registers a new CastListener as auth provider each time a manager is built. This is skipped
     * when the SDK or its reporter is null.
     */
    init {
        globocast?.reporter?.registerAuthProvider(CastListener())
    }

    /**
     * The listener and cast-button methods read GlobocastSdk.instance on each call rather
     * than the constructor's globocast.
     */
    fun addMediaListener(globocastMediaListener: GlobocastMediaListener) =
        GlobocastSdk.instance?.sessionManager?.addMediaListener(globocastMediaListener)

    fun addButtonListener(globocastButtonListener: GlobocastButtonListener) =
        GlobocastSdk.instance?.buttonConnector?.addListener(globocastButtonListener)

    fun addConnectionListener(globocastConnectionListener: GlobocastConnectionListener) =
        GlobocastSdk.instance?.connector?.addListener(globocastConnectionListener)

    fun addCastButton(fragmentActivity: FragmentActivity?, castButtonContainer: ViewGroup?) {
        GlobocastSdk.instance?.downloadManager?.addCastButton(fragmentActivity, castButtonContainer)
    }

    /**
     * A null activity returns null without calling the SDK.
     */
    fun removeCastButton(fragmentActivity: FragmentActivity?) = fragmentActivity?.let {
        GlobocastSdk.instance?.downloadManager?.removeCastButton(fragmentActivity)
    }

    fun removeButtonListener(globocastButtonListener: GlobocastButtonListener) =
        GlobocastSdk.instance?.buttonConnector?.removeListener(globocastButtonListener)

    fun removeConnectionListener(globocastConnectionListener: GlobocastConnectionListener) =
        GlobocastSdk.instance?.connector?.removeListener(globocastConnectionListener)

    /**
     * From here on, playback and status calls go through the globocast captured at construction.
     */
    fun getPlaybackInfo() = globocast?.sessionManager?.getPlaybackInfo()

    /**
     * A null playId skips loading and returns null. Position, duration and threshold are widened
     * from Int to Long for MediaItem (90 becomes 90L), and nulls stay null.
     */
    fun loadMedia(
        playId: String?, title: String, description: String, imageUrl: String,
        token: String?, position: Int?, duration: Int?, fullyWatchedThreshold: Int?,
        metadata: Map<String, Any>
    ) = playId?.let {
        globocast?.sessionManager?.loadMedia(
            MediaItem(
                playId, title, description, imageUrl, token,
                position?.toLong(), duration?.toLong(), fullyWatchedThreshold?.toLong(), metadata
            )
        )
    }

    fun removeMediaListener(globocastMediaListener: GlobocastMediaListener) =
        GlobocastSdk.instance?.sessionManager?.removeMediaListener(globocastMediaListener)

    fun play() = globocast?.sessionManager?.play()

    fun pause() = globocast?.sessionManager?.pause()

    fun disconnect() = globocast?.connector?.disconnect()

    /**
     * Reports false, not null, when the SDK or connector is missing. isPlaying below does the same
     * with the session manager.
     */
    fun isConnected() = globocast?.connector?.isConnected() ?: false

    fun isPlaying() = globocast?.sessionManager?.isPlaying() ?: false

    fun getMediaController() = globocast?.sessionManager?.getCurrentMedia()

    /**
     * Empty AuthProvider; the init block registers an instance of it with the SDK reporter.
     */
    class CastListener(): AuthProvider
}
