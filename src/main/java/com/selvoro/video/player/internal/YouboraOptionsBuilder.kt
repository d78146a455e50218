/*
 * Builds Youbora analytics Options for one playback from the constructor values. buildOptions
 * first applies account and session settings plus content metadata, then video fields and custom
 * dimensions, then sets adsAfterStop to 1. Missing channel, program, category, title and package
 * name become "undefined". Other absent inputs are passed to the setters as null or left out. The
 * transaction code falls back to a random UUID when no session id is given.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.os.Bundle
import com.npaw.youbora.lib6.plugin.Options
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Playback
import java.util.Locale
import java.util.UUID

internal class YouboraOptionsBuilder(
    private val videoInfo: PlayerVideoInfo? = null,
    private val activePlayback: Playback? = null,
    val videoSessionId: String? = null,
    private val youboraAccount: String,
    private val obdeRix: String? = null,
    private val source: String? = null,
    private val disableAds: Boolean? = null,
    private val streamId: String? = null,
    private val playbackVersion: String? = null,
    private val wasFallbackUsed: Boolean? = null,
    private val context: Context? = BaseObject.applicationContext
) {
    private fun getPackageNameOrUndefined() = formatStringOrUndefined(this.context?.packageName)

    /**
     * Every call in the block targets youboraOptions, and nothing is put into the Bundle itself.
     */
    private fun createBundle(youboraOptions: Options, videoInfo: PlayerVideoInfo?): Bundle = Bundle().apply {
        youboraOptions.setContentTitle(formatStringOrUndefined(videoInfo?.title))
        youboraOptions.setContentIsLive(videoInfo?.isLive)
        // Protocol is the resource type upper-cased in the default locale, or an empty string when
        // the info, resource or type is null.
        youboraOptions.setContentStreamingProtocol(videoInfo?.resource?.type?.uppercase(Locale.getDefault()).orEmpty())
        youboraOptions.setProgram(videoInfo?.programName)
        // Resource and duration are set only when there is an active playback. Duration is 0 for
        // live content; otherwise milliseconds are divided by 1000, so 90500 gives 90.5. With no
        // playback, duration is set to null.
        if (activePlayback != null) {
            youboraOptions.setContentResource(activePlayback.source)
            videoInfo?.let {
                youboraOptions.setContentDuration(
                    if (it.isLive) 0.0
                    else  it.duration.toDouble() / 1000
                )
            }
        } else {
            youboraOptions.setContentDuration(null)
        }
    }

    private fun applyBaseOptions(youboraOptions: Options) {
        youboraOptions.setAccountCode(youboraAccount)
        youboraOptions.setHttpSecure(true)
        youboraOptions.setUsername(obdeRix)
        // Without a videoSessionId, every build makes a new random transaction code, so two builds
        // never share one.
        youboraOptions.setContentTransactionCode(videoSessionId ?: UUID.randomUUID().toString())
        youboraOptions.setContentMetadata(createBundle(youboraOptions, videoInfo))
    }

    private fun getPlatformName() = if (PlatformUtils.isTv()) "androidtv" else "android"

    private fun applyVideoOptions(youboraOptions: Options, videoInfo: PlayerVideoInfo?) {
        youboraOptions.setContentCdn(source)
        youboraOptions.setContentChannel(formatIntOrUndefined(videoInfo?.channelId))
        youboraOptions.setContentCustomDimension1(formatIntOrUndefined(videoInfo?.programId))
        // Lowercasing happens after the null substitution, so a missing category reports
        // "undefined".
        youboraOptions.setContentGenre(formatStringOrUndefined(videoInfo?.category).lowercase(Locale.getDefault()))
        youboraOptions.setAppReleaseVersion("42.5.0")
        youboraOptions.setAppName(getPackageNameOrUndefined())
        youboraOptions.setDeviceOsName(getPlatformName())
        youboraOptions.setContentCustomDimension2(ExperimentHolder.getAlternative())
        youboraOptions.setContentType(videoInfo?.contentType)
        // Dimensions 3 to 9 carry the playback version, resource name, fallback flag, formatted
        // resource, stream id, ads flag and resource active flag. A null input sets that dimension
        // to null.
        youboraOptions.setContentCustomDimension3(playbackVersion)
        youboraOptions.setContentCustomDimension4(videoInfo?.resource?.name)
        youboraOptions.setContentCustomDimension5(wasFallbackUsed?.toString())
        youboraOptions.setContentCustomDimension6(videoInfo?.resource?.let { MediaInfoFormatter.format(it) })
        youboraOptions.setContentCustomDimension7(streamId)
        youboraOptions.setContentCustomDimension8(disableAds?.toString())
        youboraOptions.setContentCustomDimension9(videoInfo?.resource?.isActive?.toString())
    }

    fun buildOptions() = Options().apply {
        applyBaseOptions(this)
        applyVideoOptions(this, videoInfo)
        // setAdsAfterStop(1) is applied on every build, whatever disableAds holds.
        setAdsAfterStop(1)
    }
}
