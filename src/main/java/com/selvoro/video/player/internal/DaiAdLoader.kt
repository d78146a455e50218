/*
 * Drives a dynamic ad insertion live-stream request through the IMA SDK and exposes it as a
 * suspending call. requestStreamId builds a stream player, a full-size display layout and an ads
 * loader, and stores the player, layout and loader in the container's options. It then suspends
 * until the stream player's callback supplies a value or the loader reports an error. Once the SDK
 * delivers a stream manager, its ad events are forwarded to the container as internal events.
 * release tears down the manager and the loader and clears the fields and option entries that
 * requestStreamId filled.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.sdk.service.params.PlayerType
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DaiAdLoader(
    private val context: Context,
    private val andyVideoStreamPlayerFactory: AndyVideoStreamPlayerFactory,
    private val streamDisplayContainerFactory: AdDisplayContainerFactory,
    private val imaSdkFactory: ImaSdkFactory,
    private val imaSdkSettings: ImaSdkSettings,
    private val platformInfo: PlatformInfo =
        DependencyGraphHolder.graph.dependencies.getValue(PlatformInfo::class).invoke() as PlatformInfo
) {

    companion object

    /**
     * Set only when the SDK delivers a stream manager, so it stays null if the request fails;
     * release destroys it.
     */
    private var streamManager: StreamManager? = null
    private var streamDisplayContainer: StreamDisplayContainer? = null

    /**
     * Suspends until the first of two outcomes: the stream player's callback resumes with a
     * string, or the loader's error listener resumes with the SDK error. If neither fires, the
     * coroutine never resumes.
     */
    suspend fun requestStreamId(assetKey: String, container: Container): String =
        suspendCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            val streamPlayer: IAndyVideoStreamPlayer =
                andyVideoStreamPlayerFactory.create(container) {
                    if (resumed.compareAndSet(false, true)) continuation.resume(it)
                }
            val layout = createAdDisplayContainer()

            val displayContainer = streamDisplayContainerFactory.createDisplayContainer(streamPlayer, layout)
            val adsLoader: AdsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, displayContainer)
            // A live request built from the asset key alone, with null passed for the SDK's second
            // argument.
            val streamRequest = imaSdkFactory.createLiveStreamRequest(assetKey, null)

            // Player and layout go into the container's options before the request is sent, so
            // other code can find them while the stream loads.
            setStreamPlayer(container.options, streamPlayer)
            setLayout(container.options, layout)
            applyRequestParameters(
                streamRequest,
                container.daiCustomData,
                container.publisherProvidedId
            )

            // Listeners are added before requestStream so that no early error or load callback is
            // missed.
            adsLoader.addAdErrorListener { adErrorEvent ->
                if (resumed.compareAndSet(false, true)) continuation.resumeWithException(adErrorEvent.error)
            }

            adsLoader.addAdsLoadedListener(object : AdsLoader.AdsLoadedListener {
                override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
                    initStreamManager(adsManagerLoadedEvent, container)
                }
            })

            adsLoader.requestStream(streamRequest)

            // Registered only after requestStream has been issued; playback is then told that a
            // loader exists.
            registerAdsLoader(container, adsLoader)
            streamDisplayContainer = displayContainer
        }

    private fun createAdDisplayContainer() =
        FrameLayout(context).apply {
            id = R.id.daiAdDisplayContainer
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The ad layout is shown only for the native player type; for any other type it is
            // still created but hidden.
            visibility = if (platformInfo.playerType.toPlayerType() == PlayerType.ANDROID_NATIVE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    private val Container.publisherProvidedId: String?
        get() = options[PlayerOption.AD_PUBLISHER_PROVIDED_ID.value] as? String

    /**
     * Unlike publisherProvidedId's safe cast, this cast throws if the option holds something that
     * is neither null nor a Map.
     */
    private val Container.daiCustomData: Map<*, *>?
        get() = options[PlayerOption.DAI_CUSTOM_DATA.value] as Map<*, *>?

    private fun initStreamManager(adsManagerLoadedEvent: AdsManagerLoadedEvent, container: Container) {
        // Rendering settings come from the SDK singleton, not from the injected factory.
        val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()

        // Disable ImaSdk UI elements.
        adsRenderingSettings.uiElements = emptySet()

        val streamManager: StreamManager = adsManagerLoadedEvent.streamManager
        streamManager.init(adsRenderingSettings)
        // Kept so that release can destroy it later.
        this.streamManager = streamManager

        streamManager.addAdEventListener { adEvent ->
            handleAdEvent(adEvent, container)
        }
        PlayerLogger.info("DAILoader", "DAI session id: ${adsManagerLoadedEvent.streamManager.streamId}")
    }

    private fun applyRequestParameters(
        streamRequest: StreamRequest,
        customData: Map<*, *>?,
        publisherProvidedId: String?
    ) {
        // Assign the publisher ID and the custom parameters to the stream request.
        val adTagParameters = mutableMapOf<String, String>()

        // Entries are joined as key=value pairs with toString, for example mapOf("a" to 1, "b" to
        // "x") gives "a=1&b=x"; a null or empty map gives null and no cust_params.
        val customDataQuery = customData.mapToQueryString()
        if (customDataQuery != null) {
            adTagParameters["cust_params"] = customDataQuery
        }
        // An empty ppid is treated the same as a missing one.
        if (publisherProvidedId != null && publisherProvidedId.isNotEmpty()) {
            adTagParameters["ppid"] = publisherProvidedId
        }
        // The request's parameters are replaced only when there is something to send.
        if (adTagParameters.isNotEmpty()) {
            streamRequest.adTagParameters = adTagParameters
        }
    }

    private fun Map<*, *>?.mapToQueryString(): String? {
        if (isNullOrEmpty()) return null

        return map { entry ->
            "${entry.key}=${entry.value}"
        }.joinToString("&")
    }

    private fun handleAdEvent(adEvent: AdEvent, container: Container) {
        // Only these five SDK event types are forwarded; every other type returns without
        // triggering anything.
        val event = when (adEvent.type) {
            AdEvent.AdEventType.TAPPED -> InternalEvent.DID_TAP_DAI_DISPLAY_CONTAINER
            AdEvent.AdEventType.AD_PERIOD_STARTED -> InternalEvent.DID_START_DAI_AD_PERIOD
            AdEvent.AdEventType.AD_PERIOD_ENDED -> InternalEvent.DID_END_DAI_AD_PERIOD
            AdEvent.AdEventType.AD_BREAK_STARTED -> InternalEvent.DID_START_DAI_AD_BREAK
            AdEvent.AdEventType.AD_BREAK_ENDED -> InternalEvent.DID_END_DAI_AD_BREAK
            else -> return
        }
        container.trigger(event.value)
    }

    private fun registerAdsLoader(container: Container, adsLoader: AdsLoader) {
        setAdsLoader(container.options, adsLoader)
        // If the container has no playback, no load event is sent, but the loader is still stored.
        container.playback?.trigger(com.selvoro.video.player.base.InternalEvent.DID_LOAD_DAI_ADS_LOADER.value)
    }

    fun release(container: Container) {
        streamManager?.destroy()
        streamManager = null
        streamDisplayContainer = null

        // The loader is read back from the options and released before its entry is cleared; after
        // that clear it could no longer be reached.
        getAdsLoader(container.options)?.release()

        setStreamPlayer(container.options, null)
        setAdsLoader(container.options, null)
        setLayout(container.options, null)
    }
}
