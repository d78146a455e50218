/*
 * Maps each player option to the string key used for it in an Options map; Player, for example,
 * logs the entry stored under DISABLE_ADS. The nested enums give the accepted string values for
 * video quality and the keys for metadata fields. Lookups go through value, and the value string
 * does not always follow the constant's name.
 */
package com.selvoro.video.player

import androidx.annotation.Keep

@Suppress("MagicNumber")
@Keep
enum class PlayerOption(val value: String) {
  TOKEN("token"),
  LATITUDE("latitude"),
  LONGITUDE("longitude"),
  PAY_TV_SERVICE_PROVIDER("payTvServiceProvider"),

  DAX_EXTRAS("daxExtras"),
  HORIZON_EXTRAS("horizonExtras"),
  AD_UNIT("adUnit"),
  AD_CUSTOM_DATA("adCustomData"),
  AD_CREATIVE_PROFILE("adCreativeProfile"),
  AD_PUBLISHER_PROVIDED_ID("adPublisherProvidedID"),
  DAI_CUSTOM_DATA("daiCustomData"),
  DISABLE_ADS("disableAds"),
  AD_ACCOUNT("adAccount"),
  AD_CMS("adCms"),
  GA_PRODUCT_UA("gaProductUA"),
  GA_CLIENT_ID("gaClientId"),
  GA_EXTRAS("gaExtras"),
  GA4_ENDPOINT_KEYS("ga4EndpointKeys"),
  GA4_EVENT_PARAMS("ga4EventParams"),
  GA4_USER_PROPERTIES("ga4UserProperties"),
  VIDEO_QUALITY("videoQuality"),

  ALLOW_RESTRICTED_CONTENT("allowRestrictedContent"),
  IS_LIVE_CONTENT("isLiveContent"),
  /**
   * The key string is unrelated to the constant name, so match on value rather than on name.
   */
  GLOBO_ID("obdeRix"),
  SKIP_RECAP("skipRecap"),
  ENABLE_BACK_BUTTON("enableBackButton"),
  METADATA("metadata"),

  DISABLE_BACKGROUND_PLAYBACK("disableBackgroundPlayback"),
  DISABLE_PICTURE_IN_PICTURE_MODE("disablePictureInPictureMode"),
  ENABLE_ACTION_SKIP_TO_PREVIOUS("enableActionSkipToPrevious"),
  ENABLE_ACTION_SKIP_TO_NEXT("enableActionSkipToNext"),
  ENABLE_NERD_STATS("enableNerdStats");

  @Keep
  enum class QualityOption(val value: String) {
    LOW("low"),
    MID("mid"),
    HIGH("high"),
    MAX("max");

    /**
     * The empty companion lets callers declare extension functions on QualityOption itself.
     */
    companion object
  }

  @Keep
  enum class MetadataOption(val value: String) {
    TITLE("mdTitle"),
    SECONDARY_TEXT("mdSecondaryText");
  }
}
