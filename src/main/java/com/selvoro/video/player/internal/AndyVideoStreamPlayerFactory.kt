package com.selvoro.video.player.internal

import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.selvoro.video.sdk.service.params.PlayerType
import io.meltaria.player.base.Options
import io.meltaria.player.components.Container

/** The stream player the stream-ads loader hands to IMA; the playback side tells it what the stream does. */
interface IAndyVideoStreamPlayer : VideoStreamPlayer {
    fun notifyContentComplete()
    fun notifyVolumeUpdated(percentage: Int)
    fun notifyUserTextReceived(metadata: String)
}

class AndyVideoStreamPlayerFactory {
    /** [onUrlLoaded] gets the URL of the stream IMA asks the player to load. */
    fun create(container: Container, onUrlLoaded: (String) -> Unit): IAndyVideoStreamPlayer = AndyVideoStreamPlayer(container, onUrlLoaded)
}

internal fun String.toPlayerType(): PlayerType? = PlayerType.values().firstOrNull { it.value == this }

// The stream-ads objects of a container live in its options while the stream plays; null clears one.
private const val DAI_STREAM_PLAYER = "daiStreamPlayer"
private const val DAI_LAYOUT = "daiLayout"
private const val DAI_ADS_LOADER = "daiAdsLoader"

internal fun setStreamPlayer(options: Options, player: IAndyVideoStreamPlayer?) = options.set(DAI_STREAM_PLAYER, player)

internal fun setLayout(options: Options, layout: FrameLayout?) = options.set(DAI_LAYOUT, layout)

internal fun setAdsLoader(options: Options, adsLoader: AdsLoader?) = options.set(DAI_ADS_LOADER, adsLoader)

internal fun getAdsLoader(options: Options): AdsLoader? = options[DAI_ADS_LOADER] as? AdsLoader
