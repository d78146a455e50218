/*
 * Collects playback settings into one mutable, string-keyed map, along with a source id and a MIME
 * type, for a caller to read once the builder is configured. Each setter except reset writes into
 * options and returns the same builder, so calls chain and a later write to a key replaces an
 * earlier one. The short names near the end forward to the longer setters or write their own keys,
 * so two routes can reach the same entry. reset empties the map and restores source and mimeType,
 * so one instance can be reused.
 */
package com.selvoro.receitasmobile.player.model

import com.selvoro.playkit.commons.orDefault
import com.selvoro.receitasmobile.player.plugins.PluginErrorDispatcher
import com.selvoro.receitasmobile.player.plugins.PluginShare
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.util.EnvironmentOption
import io.meltaria.player.base.MeltariaOption
import util.sha256Hex

class PlayerOptionsBuilder {

    /**
     * Only setDownloadedVideo and reset change it, and it stays null until a video is set.
     */
    var source: String? = null
        private set

    /**
     * Values are of mixed types (strings, booleans, ints, lists, maps and a UserStatus), and
     * nothing here checks them, so a reader must know what type each key holds.
     */
    val options: HashMap<String, Any> = HashMap()

    /**
     * Although callers can set it directly, setDownloadedVideo overwrites it and falls back to the
     * VIDEO_ID value when no type is passed.
     */
    var mimeType: String = PlayerMimeType.VIDEO_ID.value

    /**
     * Each call writes all sixteen keys and turns null strings and lists into empty ones. A second
     * call therefore blanks any argument it omits: metadata(id, title) sets TITLE_GENRES to ""
     * even if an earlier call had filled it.
     */
    fun setVideoMetadata(
        videoId: String? = null,
        videoHeadline: String? = null,
        titleId: String? = null,
        title: String? = null,
        userGender: String? = null,
        titleGenres: String? = null,
        titleFormat: String? = null,
        titleHeadline: String? = null,
        thumb: String? = null,
        isDownloadedContent: Boolean = false,
        kind: String? = null,
        templateId: String? = null,
        isPlaylistEnabled: Boolean = false,
        playlistOfferId: String? = null,
        contentRating: String? = null,
        authorizedServiceIds: List<Int>? = null
    ) = apply {
        options[CommonOption.VIDEO_ID.value] = videoId.orEmpty()
        options[CommonOption.VIDEO_HEADLINE.value] = videoHeadline.orEmpty()
        options[CommonOption.TITLE.value] = title.orEmpty()
        options[CommonOption.TITLE_HEADLINE.value] = titleHeadline.orEmpty()
        options[CommonOption.THUMB.value] = thumb.orEmpty()
        options[CommonOption.IS_DOWNLOADED_CONTENT.value] = isDownloadedContent
        options[CommonOption.IS_PLAYLIST_ENABLED.value] = isPlaylistEnabled
        options[CommonOption.PLAYLIST_OFFER_ID.value] = playlistOfferId.orEmpty()
        options[CommonOption.TITLE_GENRES.value] = titleGenres.orEmpty()
        options[CommonOption.USER_GENDER.value] = userGender.orEmpty()
        options[CommonOption.TEMPLATE_ID.value] = templateId.orEmpty()
        options[CommonOption.TITLE_ID.value] = titleId.orEmpty()
        options[CommonOption.TITLE_FORMAT.value] = titleFormat.orEmpty()
        // orEmpty on the list stores an empty list, so this key never holds null.
        options[CommonOption.AUTHORIZED_SERVICE_IDS.value] = authorizedServiceIds.orEmpty()
        options[CommonOption.KIND.value] = kind.orEmpty()
        options[CommonOption.CONTENT_RATING.value] = contentRating.orEmpty()
    }

    fun setToken(token: String?) = apply {
        options.apply { put(PlayerOption.TOKEN.value, token.orEmpty()) }
    }

    /**
     * A null message skips the write and keeps any earlier message, unlike setToken, which stores
     * an empty string for null.
     */
    fun setShareMessage(messageShare: String?) = apply {
        messageShare?.let {
            options.apply { put(PluginShare.Options.MESSAGE.value, messageShare) }
        }
    }

    fun setShowShare(showShare: Boolean) = apply {
        options.apply { put(PluginShare.Options.SHOW_SHARE.value, showShare) }
    }

    fun setShareUrl(urlShare: String?) = apply {
        urlShare?.let {
            options.apply { put(PluginShare.Options.URL.value, urlShare) }
        }
    }

    fun setUserStatus(userStatus: MediaRestriction.UserStatus) =
        apply { options[CommonOption.USER_STATUS.value] = userStatus }

    /**
     * 0 is passed to orDefault as the fallback for a null id.
     */
    fun setVideoServiceId(videoServiceId: Int?) =
        apply { options[CommonOption.VIDEO_SERVICE_ID.value] = videoServiceId.orDefault(0) }

    fun setAdAccount(adAccount: String?) =
        apply { options[PlayerOption.AD_ACCOUNT.value] = adAccount.orEmpty() }

    fun setAdCms(adCmsId: String?) =
        apply { options[PlayerOption.AD_CMS.value] = adCmsId.orEmpty() }

    /**
     * A null profile skips the write, so an earlier profile stays.
     */
    fun setAdCreativeProfile(adCreativeProfile: String?) =
        apply {
            adCreativeProfile?.let {
                options[PlayerOption.AD_CREATIVE_PROFILE.value] = it
            }
        }

    fun setAdUnit(adUnit: String?) =
        apply { options[PlayerOption.AD_UNIT.value] = adUnit.orEmpty() }

    fun setGaExtras(analyticsExtra: Map<String, Any>) = apply {
        options.apply {
            put(PlayerOption.GA_EXTRAS.value, analyticsExtra)
        }
    }

    fun setGa4EndpointKeys(ga4EndpointKeys: Map<String, Any>) = apply {
        options.apply {
            put(PlayerOption.GA4_ENDPOINT_KEYS.value, ga4EndpointKeys)
        }
    }

    fun setGa4EventParams(ga4EventParams: Map<String, Any>) = apply {
        options.apply {
            put(PlayerOption.GA4_EVENT_PARAMS.value, ga4EventParams)
        }
    }

    fun setGa4UserProperties(ga4UserProperties: Map<String, Any>) = apply {
        options.apply {
            put(PlayerOption.GA4_USER_PROPERTIES.value, ga4UserProperties)
        }
    }

    fun setGaClientId(analyticsId: String) = apply {
        options.apply {
            put(PlayerOption.GA_CLIENT_ID.value, analyticsId)
        }
    }

    fun setGaProductUa(analyticsId: String) = apply {
        options.apply {
            put(PlayerOption.GA_PRODUCT_UA.value, analyticsId)
        }
    }

    fun setAppName(applicationName: String?) = apply {
        applicationName?.let {
            options.apply {
                put(PluginShare.Options.APP_NAME.value, it)
            }
        }
    }

    /**
     * Entries in downloadedVideoOptions are merged with putAll and replace keys set by earlier
     * calls. mimeType returns to the VIDEO_ID value whenever the caller does not pass one.
     */
    fun setDownloadedVideo(
        source: String?,
        downloadedVideoOptions: Map<String, Any> = HashMap(),
        mimeType: String = PlayerMimeType.VIDEO_ID.value,
        isBackgroundConsumptionEnabled: Boolean = false
    ) = apply {
        this.source = source
        this.mimeType = mimeType
        options.apply {
            putAll(downloadedVideoOptions)
        }
    }

    /**
     * Integer division by 1000 truncates toward zero, so 90500 is stored as 90 and 999 as 0.
     */
    fun setStartAt(startAt: Int) = apply {
        options.apply {
            put(MeltariaOption.START_AT.value, (startAt / 1000))
        }
    }

    /**
     * It returns Unit, not the builder, so it cannot be chained.
     */
    fun reset() {
        options.clear()
        source = null
        mimeType = PlayerMimeType.VIDEO_ID.value
    }

    /**
     * The value is stored as the result of sha256Hex, not as it was given.
     */
    fun setAdPublisherProvidedId(ppid: String) = apply {
        options.apply { put(PlayerOption.AD_PUBLISHER_PROVIDED_ID.value, ppid.sha256Hex()) }
    }

    fun setAdCustomData(customAD: Map<String, Any>) =
        apply { options.apply { put(PlayerOption.AD_CUSTOM_DATA.value, customAD) } }

    fun setObdeRix(obdeRix: String?) =
        apply { options.apply { put(PlayerOption.GLOBO_ID.value, obdeRix.orEmpty()) } }

    fun setEnableBackButton(enable: Boolean) =
        apply { options.apply { put(PlayerOption.ENABLE_BACK_BUTTON.value, enable) } }

    fun setUserAnonymous(isUserAnonymous: Boolean) =
        apply { options.apply { put(PluginErrorDispatcher.Option.IS_USER_ANONYMOUS.value, isUserAnonymous) } }

    // The builder-style names the video screen calls, each joined to the setter or option key above.
    fun source(id: String?, mimeType: String, isLive: Boolean) =
        setDownloadedVideo(id, mimeType = mimeType).apply { options[PlayerOption.IS_LIVE_CONTENT.value] = isLive }
    /**
     * obdeRix and userId write the same key through setObdeRix, so whichever runs last decides the
     * value.
     */
    fun obdeRix(obdeRix: String?) = setObdeRix(obdeRix)
    fun userId(userId: String?) = setObdeRix(userId)
    /**
     * A null id becomes an empty string that is still hashed and stored, so the key is present
     * after every call.
     */
    fun premiumId(premiumId: String?) = setAdPublisherProvidedId(premiumId.orEmpty())
    /**
     * Because this goes through setVideoMetadata, the thirteen other metadata keys are reset to
     * empty strings, empty lists or false.
     */
    fun metadata(videoId: String?, title: String?, thumbnail: String? = null) = setVideoMetadata(videoId = videoId, title = title, thumb = thumbnail)
    fun autoPlay(autoPlay: Boolean) = apply { options[AUTO_PLAY] = autoPlay }
    /**
     * The value passes through setStartAt, so it is divided by 1000 too.
     */
    fun startPosition(startAt: Int) = setStartAt(startAt)
    fun trackingId(trackingId: String) = setGaClientId(trackingId)
    fun gaPropertyId(gaPropertyId: String) = setGaProductUa(gaPropertyId)
    fun trackingParams(trackingParams: Map<String, Any>) = setGaExtras(trackingParams)
    /**
     * gaDimensions lands under the GA4 user-properties key, while gaTags below uses a raw key of
     * its own.
     */
    fun gaDimensions(gaDimensions: Map<String, Any>) = setGa4UserProperties(gaDimensions)
    fun gaTags(gaTags: Map<String, Any>) = apply { options[GA_TAGS] = gaTags }
    fun gaParams(gaParams: Map<String, Any>) = setGa4EventParams(gaParams)
    fun applicationName(applicationName: String?) = setAppName(applicationName)
    fun prerollEnabled(enabled: Boolean) = apply { options[PREROLL_ENABLED] = enabled }
    fun adTag(adTag: String?) = setAdUnit(adTag)
    /**
     * The flag is inverted: adsEnabled(true) stores false under DISABLE_ADS.
     */
    fun adsEnabled(enabled: Boolean) = apply { options[PlayerOption.DISABLE_ADS.value] = !enabled }
    fun userStatus(userStatus: MediaRestriction.UserStatus) = setUserStatus(userStatus)
    fun adCreativeProfile(adCreativeProfile: String?) = setAdCreativeProfile(adCreativeProfile)
    fun clientAccount(clientAccount: String?) = setAdAccount(clientAccount)
    fun environment(environment: String) = apply { options[EnvironmentOption.ENVIRONMENT.value] = environment }
    fun geo(geo: String) = apply { options[GEO] = geo }
    fun customAdParams(customAdParams: Map<String, Any>) = setAdCustomData(customAdParams)

    /**
     * These raw keys are written only by autoPlay, prerollEnabled, geo and gaTags. Because the
     * companion is private, other code cannot refer to these constants when it reads the map.
     */
    private companion object {
        const val AUTO_PLAY = "autoPlay"
        const val PREROLL_ENABLED = "prerollEnabled"
        const val GEO = "geo"
        const val GA_TAGS = "gaTags"
    }
}
