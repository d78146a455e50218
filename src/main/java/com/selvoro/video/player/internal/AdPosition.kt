/*
 * Labels an IMA ad by where it plays. Non-linear ads are always "overlay", and linear ads get a
 * label taken from their pod index.
 */
package com.selvoro.video.player.internal

import com.google.ads.interactivemedia.v3.api.Ad

internal fun Ad.getAdPosition(): String {
    return if (this.isLinear) {
        getPodPosition()
    } else {
        "overlay"
    }
}

private fun Ad.getPodPosition(): String {
    // Pod index 0 gives "pre-roll", -1 gives "pos-roll", and any other index gives "mid-roll".
    return when (this.adPodInfo.podIndex) {
        -1 -> "pos-roll"
        0 -> "pre-roll"
        else -> "mid-roll"
    }
}
