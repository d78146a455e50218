// Stands in for Google Mobile Ads' AdManagerAdView: a plain banner for its ad unit; no ad network is asked.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    /** The request of the ad shown, once one is. */
    var request: AdManagerAdRequest? = null
        private set
    private var destroyed = false

    /**
     * Answers on the main thread: an ad unit with no account or no unit is an invalid request (1); a unit in
     * [noFill] gets no ad (3); else the banner shows the unit's name.
     */
    fun loadAd(adRequest: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post {
            val listener = adListener ?: return@post
            val parts = adUnitId.trim('/').split('/')
            when {
                destroyed -> Unit
                parts.size < 2 || parts.any { it.isEmpty() } -> listener.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit: $adUnitId"))
                adUnitId in noFill -> listener.onAdFailedToLoad(LoadAdError(3, "No fill"))
                else -> {
                    request = adRequest
                    removeAllViews()
                    addView(TextView(context).apply {
                        text = parts.last()
                        gravity = Gravity.CENTER
                        setBackgroundColor(Color.LTGRAY)
                    }, LayoutParams(LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt()))
                    listener.onAdLoaded()
                }
            }
        }
    }

    fun destroy() {
        destroyed = true
        removeAllViews()
        adListener = null
    }

    companion object {
        /** Ad unit ids ("/account/unit") that get no ad. */
        val noFill = mutableSetOf<String>()
    }
}
