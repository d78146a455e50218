package com.selvoro.video.player.internal

import android.os.Parcelable
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** An ad as the player's events carry it; the ad-server keys are filled by whoever knows the ad request. */
@Parcelize
internal data class AdsInfo(
    val adId: String,
    val linear: Boolean,
    val position: String,
    val skippable: Boolean,
    val duration: Double,
    val timeOffset: Double?,
    val accountId: String? = null,
    val cmsId: String? = null,
    val adCustomData: String? = null,
    val adUnit: String? = null,
) : Parcelable {
    constructor(ad: Ad) : this(ad.adId, ad.isLinear, ad.getAdPosition(), ad.isSkippable, ad.duration, ad.adPodInfo.timeOffset)
}

/** Carries an SDK ad event through a Bundle inside the process. */
internal class AdEventWrapper(val event: AdEvent) : Serializable

internal class AdErrorEventWrapper(val event: AdErrorEvent) : Serializable
