/*
 * Builds the ad tag request URL for a video, or returns null when ads are disabled. Each ad
 * setting is looked up in the player Options first, then in PlayerVideoInfo, then falls back to a
 * fixed default. Custom targeting pairs from both sources are merged by buildCustomParams and
 * embedded as a single encoded cust_params value.
 */
package com.selvoro.video.player.internal

import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.video.player.PlayerOption
import io.meltaria.player.base.Options

internal class AdUrlBuilder {
    /**
     * When the AD_UNIT option is set, only the option's custom data is used and
     * videoInfo.adCustomData is ignored. Otherwise both are joined with "&" and empty parts are
     * skipped, so "a=1" plus {b=2} gives "a=1&b=2".
     */
    private fun buildCustomParams(videoInfo: PlayerVideoInfo, options: Options): String {
        val customAdData = options[PlayerOption.AD_CUSTOM_DATA.value] as? Map<*, *>
        // A missing or non-Map AD_CUSTOM_DATA gives an empty string. Keys and values are not
        // encoded here; only the joined result is passed through urlEncode later.
        val customAdDataParams = customAdData?.map { "${it.key}=${it.value}" }?.joinToString("&") ?: ""
        val videoInfoCustomParams = videoInfo.adCustomData ?: ""

        return if (options.containsKey(PlayerOption.AD_UNIT.value)) {
            customAdDataParams
        } else {
            listOf(videoInfoCustomParams, customAdDataParams)
                .filter { it.isNotEmpty() }
                .joinToString("&")
        }
    }

    fun buildAdTagUrl(videoInfo: PlayerVideoInfo, options: Options): String? {
        // Only a Boolean true disables ads. Any other value, including the string "true", leaves
        // them on.
        val disableAds = options[PlayerOption.DISABLE_ADS.value] == true

        if (disableAds) {
            return null
        }

        val adUnit = options[PlayerOption.AD_UNIT.value] as? String ?: videoInfo.adUnit
        val adAccount = options[PlayerOption.AD_ACCOUNT.value] as? String
            ?: videoInfo.adAccountId
            ?: "YOUR_AD_ACCOUNT_ID"
        // Account and unit are joined into one path, and the whole path is encoded, not each part.
        val iu: String = "/${adAccount}/${adUnit}".urlEncode()
        val cmsid = options[PlayerOption.AD_CMS.value] as? String
            ?: videoInfo.adCmsId
            ?: "YOUR_AD_CMS_ID"
        val creativeProfile = options[PlayerOption.AD_CREATIVE_PROFILE.value] as? String
        val publisherProvidedId = options[PlayerOption.AD_PUBLISHER_PROVIDED_ID.value] as? String
        val customParams = buildCustomParams(videoInfo, options)
        val referrer = videoInfo.urlForConsumption
        val encodedDescriptionUrl = (referrer ?: "https://broadcaster.example/").urlEncode()
        // The [referrer_url] and [timestamp] tokens are written into the URL literally, and this
        // method fills in neither of them.
        var adTagUrl = ServerSettings.resolve("https://pubads.g.doubleclick.net/gampad/ads?") +
                "sz=1280x720" +
                "&iu=" + iu +
                "&cmsid=" + cmsid +
                "&vid=" + videoInfo.id +
                "&cust_params=" + customParams.urlEncode() +
                "&ciu_szs=940x360" +
                "&impl=s" +
                "&gdfp_req=1" +
                "&env=vp" +
                "&output=xml_vast3" +
                "&unviewed_position_start=1" +
                "&url=[referrer_url]" +
                "&description_url=" + encodedDescriptionUrl +
                "&correlator=[timestamp]"

        // pp and ppid are appended without urlEncode, and only when they are present and
        // non-empty.
        if (!creativeProfile.isNullOrEmpty()) {
            adTagUrl += "&pp=$creativeProfile"
        }

        if (!publisherProvidedId.isNullOrEmpty()) {
            adTagUrl += "&ppid=$publisherProvidedId"
        }

        return adTagUrl
    }
}
