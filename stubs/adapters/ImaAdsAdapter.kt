// Stand-in for the Youbora library's IMA ads adapter (vendor library, not served): fires the ad views from the IMA SDK's ad events.
package adapters

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.npaw.youbora.lib6.plugin.BaseAdapter

class ImaAdsAdapter : BaseAdapter() {
    fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.STARTED -> fireStart()
            AdEvent.AdEventType.PAUSED -> firePause()
            AdEvent.AdEventType.RESUMED -> fireResume()
            AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.SKIPPED -> fireStop()
            else -> Unit
        }
    }

    fun onAdError(event: AdErrorEvent) = fireError(event.error.errorCode.toString(), event.error.message, null)
}
