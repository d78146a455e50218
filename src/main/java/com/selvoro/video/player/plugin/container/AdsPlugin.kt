/*
 * Rebinds to each playback the container switches to and waits for its DID_LOAD_RESOURCE. When
 * AdUrlBuilder yields an ad tag for that video, it pauses the content, builds a new IMA ads loader
 * and requests the ads. IMA events are mapped to player events triggered on that playback. LOADED
 * starts the ads, while CONTENT_RESUME_REQUESTED or any ad error plays the content again. The
 * loader and manager are the shared state, released before each new request and on destroy.
 */
package com.selvoro.video.player.plugin.container

import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.internal.AdUrlBuilder
import com.selvoro.video.player.internal.PlayerVideoInfo
import com.selvoro.video.player.internal.toBundle
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Container
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.container.ContainerPlugin
import io.meltaria.player.base.InternalEvent as MeltariaInternalEvent

/**
 * Client-side ads: once the video is known, asks the ad server (through the IMA SDK) for its ad tag, holds the
 * content while the ads play and tells the ad events on the playback.
 */
class AdsPlugin(container: Container) : ContainerPlugin(container, name) {

    private val imaSdkFactory = ImaSdkFactory.getInstance()
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    /**
     * Kept so the listener on the previous playback can be removed on rebind.
     */
    private var playbackListenerId: String? = null

    init {
        listenTo(container, MeltariaInternalEvent.DID_CHANGE_PLAYBACK.value) { bindPlayback() }
        // Binds at once too, for a playback that exists before the first change event.
        bindPlayback()
    }

    private fun bindPlayback() {
        playbackListenerId?.let { stopListening(it) }
        // A playback that is not AndyExoplayerPlayback gets no listener, though the old one has
        // already been dropped.
        val playback = container.playback as? AndyExoplayerPlayback ?: return
        playbackListenerId = listenTo(playback, InternalEvent.DID_LOAD_RESOURCE.value) { bundle ->
            bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.let { requestAds(playback, it) }
        }
    }

    private fun requestAds(playback: AndyExoplayerPlayback, videoInfo: PlayerVideoInfo) {
        // Without an ad tag, the content is left alone: no pause and no release of earlier ads.
        val adTagUrl = AdUrlBuilder().buildAdTagUrl(videoInfo, container.options) ?: return
        // Any loader and manager from an earlier video are torn down before new ones are built.
        release()
        // The content waits, quietly, for the pre-roll (or for the ad request to fail).
        playback.andyPlayer.pause()
        val context = BaseObject.applicationContext
        val displayContainer = ImaSdkFactory.createAdDisplayContainer(FrameLayout(context))
        adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkFactory.createImaSdkSettings(), displayContainer).apply {
            addAdErrorListener { onAdError(playback, it) }
            addAdsLoadedListener(object : AdsLoader.AdsLoadedListener {
                override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
                    // The listener captures this playback, so the ad events go to the playback the
                    // ads were requested for.
                    adsManager = adsManagerLoadedEvent.adsManager?.also { it.addAdEventListener { event -> onAdEvent(playback, event) } }
                    // init only prepares the ads; they start once LOADED reaches onAdEvent.
                    adsManager?.init()
                }
            })
            requestAds(imaSdkFactory.createAdsRequest().also { it.adTagUrl = adTagUrl })
        }
    }

    private fun onAdEvent(playback: AndyExoplayerPlayback, adEvent: AdEvent) {
        // CONTENT_PAUSE_REQUESTED yields two events in this order. Unlisted types yield none.
        val events = when (adEvent.type) {
            AdEventType.LOADED -> listOf(PlayerEvent.DID_LOAD_AD)
            AdEventType.CONTENT_PAUSE_REQUESTED -> listOf(PlayerEvent.DFP_DID_PAUSE_CONTENT, PlayerEvent.WILL_PLAY_AD)
            AdEventType.STARTED -> listOf(PlayerEvent.PLAYING_AD)
            AdEventType.PAUSED -> listOf(PlayerEvent.DID_PAUSE_AD)
            AdEventType.RESUMED -> listOf(PlayerEvent.DID_RESUME_AD)
            AdEventType.CLICKED -> listOf(PlayerEvent.DID_CLICK_AD)
            AdEventType.SKIPPED -> listOf(PlayerEvent.DID_SKIP_AD)
            AdEventType.CONTENT_RESUME_REQUESTED -> listOf(PlayerEvent.DFP_DID_RESUME_CONTENT)
            AdEventType.ALL_ADS_COMPLETED -> listOf(PlayerEvent.DID_COMPLETE_ALL_ADS)
            else -> emptyList()
        }
        // One bundle serves every event of this ad event. The ad's fields are added only when its
        // toBundle gives a non-null bundle.
        val bundle = adEvent.toBundle().apply { adEvent.ad.toBundle()?.let(::putAll) }
        events.forEach { playback.trigger(it.value, bundle) }
        // These actions run after the events are triggered, so listeners see DID_LOAD_AD before
        // start and DFP_DID_RESUME_CONTENT before the content plays.
        when (adEvent.type) {
            AdEventType.LOADED -> adsManager?.start()
            AdEventType.CONTENT_RESUME_REQUESTED -> resumeContent(playback)
            else -> Unit
        }
    }

    /** Without ads the content plays on. */
    private fun onAdError(playback: AndyExoplayerPlayback, adErrorEvent: AdErrorEvent) {
        playback.trigger(PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value, adErrorEvent.toBundle())
        // An error drops the whole loader and manager, so later events of this request are not
        // expected.
        release()
        resumeContent(playback)
    }

    /** The held content plays on, unless the playback was stopped meanwhile. */
    private fun resumeContent(playback: AndyExoplayerPlayback) {
        // An IDLE player has been stopped or not prepared, so play is skipped.
        if (playback.andyPlayer.playbackState != Player.STATE_IDLE) playback.andyPlayer.play()
    }

    /**
     * The fields are nulled after teardown, so a second release is harmless.
     */
    private fun release() {
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
    }

    override fun destroy() {
        // Releases the IMA objects before the base class tears down the listeners.
        release()
        super.destroy()
    }

    companion object {
        const val name = "adsPlugin"
        val entry = PluginEntry.Container(name) { AdsPlugin(it) }
    }
}
