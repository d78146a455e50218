// Stand-in for the IMA ads SDK (ad vendor SDK, not served): fetches a VAST ad tag and runs its linear ads for their duration, firing the SDK's ad events; a stream request hands back the stream its server names.
package com.google.ads.interactivemedia.v3.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.selvoro.receitasmobile.core.ServerSettings
import org.json.JSONObject
import org.w3c.dom.Element
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.concurrent.thread

class ImaSdkSettings

class AdPodInfo(val podIndex: Int, val timeOffset: Double)

class Ad(val adId: String, val title: String, val duration: Double, val isLinear: Boolean, val isSkippable: Boolean, val adPodInfo: AdPodInfo)

class AdError(val errorCode: Int, message: String) : Exception(message)

class AdErrorEvent(val error: AdError) {
    fun interface AdErrorListener {
        fun onAdError(event: AdErrorEvent)
    }
}

class AdEvent(val type: AdEventType, val ad: Ad?) {
    enum class AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, STARTED, PAUSED, RESUMED, SKIPPED, CLICKED, TAPPED, COMPLETED,
        CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, AD_BREAK_STARTED, AD_BREAK_ENDED, AD_PERIOD_STARTED, AD_PERIOD_ENDED
    }

    fun interface AdEventListener {
        fun onAdEvent(event: AdEvent)
    }
}

class AdsRenderingSettings {
    var uiElements: Set<Any> = emptySet()
}

open class AdDisplayContainer(val adContainer: ViewGroup)

class StreamDisplayContainer(adContainer: ViewGroup, val videoStreamPlayer: VideoStreamPlayer) : AdDisplayContainer(adContainer)

class AdsRequest {
    var adTagUrl: String? = null
}

class StreamRequest(val assetKey: String, val apiKey: String?) {
    var adTagParameters: Map<String, String> = emptyMap()
}

private val main = Handler(Looper.getMainLooper())

/** Plays its [ads] one after another, each for its duration, between a content pause and resume. */
class AdsManager internal constructor(private val ads: List<Ad>) {
    private val listeners = mutableListOf<AdEvent.AdEventListener>()
    private var index = 0
    private var startedAt = 0L
    private var remainingMs = 0L
    private val finish = Runnable { complete() }

    val currentAd: Ad? get() = ads.getOrNull(index)

    fun addAdEventListener(listener: AdEvent.AdEventListener) {
        listeners += listener
    }

    private fun fire(type: AdEventType, ad: Ad? = currentAd) = listeners.toList().forEach { it.onAdEvent(AdEvent(type, ad)) }

    // The stub fires LOADED at once and ignores the settings.
    fun init(settings: AdsRenderingSettings? = null) = fire(AdEventType.LOADED)

    fun start() {
        fire(AdEventType.CONTENT_PAUSE_REQUESTED)
        play()
    }

    // Here an ad "plays" only as a main-thread timer as long as its duration, and no media is
    // loaded or shown, unlike the IMA SDK, which plays the ad's media in the container.
    private fun play() {
        fire(AdEventType.STARTED)
        startedAt = System.currentTimeMillis()
        remainingMs = (currentAd!!.duration * 1000).toLong()
        main.postDelayed(finish, remainingMs)
    }

    private fun complete() {
        fire(AdEventType.COMPLETED)
        if (++index < ads.size) return play()
        fire(AdEventType.ALL_ADS_COMPLETED, null)
        fire(AdEventType.CONTENT_RESUME_REQUESTED, null)
    }

    fun pause() {
        main.removeCallbacks(finish)
        remainingMs -= System.currentTimeMillis() - startedAt
        fire(AdEventType.PAUSED)
    }

    fun resume() {
        startedAt = System.currentTimeMillis()
        main.postDelayed(finish, remainingMs)
        fire(AdEventType.RESUMED)
    }

    fun destroy() {
        main.removeCallbacks(finish)
        listeners.clear()
    }
}

/**
 * init and addAdEventListener do nothing, so stream listeners never get ad events, unlike the IMA
 * SDK during stream ad breaks.
 */
class StreamManager internal constructor(val streamId: String) {
    fun init(settings: AdsRenderingSettings) {}
    fun addAdEventListener(listener: AdEvent.AdEventListener) {}
    fun destroy() {}
}

class AdsManagerLoadedEvent(val adsManager: AdsManager?, val streamManager: StreamManager)

class AdsLoader internal constructor(private val container: AdDisplayContainer) {
    interface AdsLoadedListener {
        fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent)
    }

    private val loadedListeners = mutableListOf<AdsLoadedListener>()
    private val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()

    fun addAdsLoadedListener(listener: AdsLoadedListener) {
        loadedListeners += listener
    }

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        errorListeners += listener
    }

    private fun fetch(url: String, onBody: (String) -> Unit) = thread(name = "ima") {
        val body = runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) error("ad server ${connection.responseCode}")
                connection.inputStream.reader().readText()
            } finally {
                connection.disconnect()
            }
        }
        main.post {
            body.mapCatching(onBody).onFailure { e ->
                val event = AdErrorEvent(AdError(1009, e.message ?: "ad request failed"))
                errorListeners.toList().forEach { it.onAdError(event) }
            }
        }
    }

    private fun loaded(event: AdsManagerLoadedEvent) = loadedListeners.toList().forEach { it.onAdsManagerLoaded(event) }

    /** Fetches the VAST document of the request's ad tag (its macros filled in); its linear ads make the pre-roll pod. */
    fun requestAds(request: AdsRequest) = fetch(
        request.adTagUrl!!.replace("[timestamp]", System.currentTimeMillis().toString()).replace("[referrer_url]", "")
    ) { vast ->
        val ads = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(vast.byteInputStream())
            .getElementsByTagName("Ad").let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }
            .mapNotNull { ad ->
                val linear = ad.getElementsByTagName("Linear").item(0) as Element? ?: return@mapNotNull null
                val duration = linear.getElementsByTagName("Duration").item(0).textContent.trim().split(':')
                    .fold(0.0) { total, part -> total * 60 + part.toDouble() }
                val title = ad.getElementsByTagName("AdTitle").item(0)?.textContent?.trim().orEmpty()
                // Every ad gets pod index 0 at offset 0, so all the ads form one pre-roll pod
                // whatever the response says.
                Ad(ad.getAttribute("id"), title, duration, true, linear.hasAttribute("skipoffset"), AdPodInfo(0, 0.0))
            }
        if (ads.isEmpty()) error("no ads in the VAST response")
        loaded(AdsManagerLoadedEvent(AdsManager(ads), StreamManager("")))
    }

    /** Asks the stream server for the stream of the request's asset and hands its URL to the stream player. */
    fun requestStream(request: StreamRequest): String {
        val requestId = UUID.randomUUID().toString()
        // The stub ignores apiKey and adTagParameters, and it fetches the fixed stream path
        // through ServerSettings.resolve.
        fetch(ServerSettings.resolve(STREAM_URL.format(request.assetKey))) { body ->
            val stream = JSONObject(body)
            loaded(AdsManagerLoadedEvent(null, StreamManager(stream.getString("stream_id"))))
            (container as StreamDisplayContainer).videoStreamPlayer.loadUrl(stream.getString("stream_manifest"), mutableListOf())
        }
        return requestId
    }

    fun release() {
        loadedListeners.clear()
        errorListeners.clear()
    }

    private companion object {
        const val STREAM_URL = "https://dai.google.com/linear/v1/hls/event/%s/stream"
    }
}

class ImaSdkFactory private constructor() {
    fun createImaSdkSettings() = ImaSdkSettings()
    fun createAdsLoader(context: Context, settings: ImaSdkSettings, container: AdDisplayContainer) = AdsLoader(container)
    fun createAdsRequest() = AdsRequest()
    fun createAdsRenderingSettings() = AdsRenderingSettings()
    fun createLiveStreamRequest(assetKey: String, apiKey: String?) = StreamRequest(assetKey, apiKey)

    companion object {
        private val instance = ImaSdkFactory()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun createAdDisplayContainer(container: ViewGroup): AdDisplayContainer = AdDisplayContainer(container)

        @JvmStatic
        fun createStreamDisplayContainer(container: ViewGroup, player: VideoStreamPlayer) = StreamDisplayContainer(container, player)
    }
}
