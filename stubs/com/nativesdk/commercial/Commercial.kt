// Stands in for the ads SDK's placement factory: its banner loader asks a plain banner view for the slot's ad unit with the app's targeting.
package com.nativesdk.commercial

import ads.AdBanners
import android.content.Context
import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.selvoro.receitasmobile.ad.AdManager

object Commercial {
    fun b(context: Context, userId: String): (String, String, HashMap<String, String>, () -> Unit, (View) -> Unit) -> Unit =
        { adAccount, adUnit, customTargeting, errorCallback, adLoadedCallback ->
            val request = AdManagerAdRequest.Builder()
            AdBanners.applyCustomTargeting(AdManager.getInstance().getBannerTargeting(customTargeting), request)
            if (userId.isNotEmpty()) AdBanners.setPublisherId(userId, request)
            AdManagerAdView(context).apply {
                adUnitId = "/$adAccount/$adUnit"
                adListener = AdBanners.createListener(errorCallback, adLoadedCallback, this, false)
            }.loadAd(request.build())
        }
}
