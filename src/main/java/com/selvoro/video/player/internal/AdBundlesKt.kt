/*
 * Wraps IMA ad objects in Bundles under fixed keys and reads them back. Each writer stores one
 * wrapped value under its own key. Each reader fetches that key and casts with as?, so a null
 * Bundle, a missing key or a value of another type gives null instead of throwing.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * A null ad gives a null Bundle rather than an empty one, so callers can tell no ad apart from an
 * ad.
 */
internal fun Ad?.toBundle(): Bundle? =
    if (this != null) {
        bundleOf(
            AD_ADVERTISEMENT to
                AdsInfo(
                    this
                )
        )
    } else {
        null
    }

internal fun AdErrorEvent.toBundle(): Bundle = bundleOf(
    AD_ERROR_EVENT to AdErrorEventWrapper(
        this
    )
)

internal fun AdEvent.toBundle(): Bundle = bundleOf(
    AD_EVENT to AdEventWrapper(
        this
    )
)

internal fun Bundle?.toAdErrorEvent(): AdErrorEvent? =
    (this?.get(AD_ERROR_EVENT) as? AdErrorEventWrapper)?.event

internal fun Bundle?.toAdEvent(): AdEvent? = (this?.get(AD_EVENT) as? AdEventWrapper)?.event

internal fun Bundle?.toAdvertisement(): AdsInfo? = this?.get(AD_ADVERTISEMENT) as? AdsInfo

private const val AD_ADVERTISEMENT = "advertisement"
private const val AD_EVENT = "adEvent"
private const val AD_ERROR_EVENT = "adErrorEvent"
