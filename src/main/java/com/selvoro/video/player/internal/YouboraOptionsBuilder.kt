package com.selvoro.video.player.internal

import android.content.Context
import android.os.Bundle
import com.npaw.youbora.lib6.plugin.Options
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Playback
import java.util.Locale
import java.util.UUID

internal class YouboraOptionsBuilder(
    private val videoInfo: VideoInfo2? = null,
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

    private fun createBundle(youboraOptions: Options, videoInfo: VideoInfo2?): Bundle = Bundle().apply {
        youboraOptions.o2(formatStringOrUndefined(videoInfo?.title))
        youboraOptions.l2(videoInfo?.isLive)
        youboraOptions.S1(videoInfo?.resource?.type?.uppercase(Locale.getDefault()).orEmpty())
        youboraOptions.j2(videoInfo?.programName)
        if (activePlayback != null) {
            youboraOptions.n2(activePlayback.source)
            videoInfo?.let {
                youboraOptions.k2(
                    if (it.isLive) 0.0
                    else  it.duration.toDouble() / 1000
                )
            }
        } else {
            youboraOptions.k2(null)
        }
    }

    private fun applyBaseOptions(youboraOptions: Options) {
        youboraOptions.Q1(youboraAccount)
        youboraOptions.q2(true)
        youboraOptions.r2(obdeRix)
        youboraOptions.p2(videoSessionId ?: UUID.randomUUID().toString())
        youboraOptions.m2(createBundle(youboraOptions, videoInfo))
    }

    private fun getPlatformName() = if (PlatformUtils.isTv()) "androidtv" else "android"

    private fun applyVideoOptions(youboraOptions: Options, videoInfo: VideoInfo2?) {
        youboraOptions.T1(source)
        youboraOptions.b2(formatIntOrUndefined(videoInfo?.channelId))
        youboraOptions.d2(formatIntOrUndefined(videoInfo?.programId))
        youboraOptions.f2(formatStringOrUndefined(videoInfo?.category).lowercase(Locale.getDefault()))
        youboraOptions.e2("42.5.0")
        youboraOptions.g2(getPackageNameOrUndefined())
        youboraOptions.h2(getPlatformName())
        youboraOptions.i2(ExperimentHolder.alternative)
        youboraOptions.U1(videoInfo?.contentType)
        youboraOptions.V1(playbackVersion)
        youboraOptions.W1(videoInfo?.resource?.name)
        youboraOptions.X1(wasFallbackUsed?.toString())
        youboraOptions.Y1(videoInfo?.resource?.let { MediaInfoFormatter.format(it) })
        youboraOptions.Z1(streamId)
        youboraOptions.a2(disableAds?.toString())
        youboraOptions.c2(videoInfo?.resource?.isActive?.toString())
    }

    fun buildOptions() = Options().apply {
        applyBaseOptions(this)
        applyVideoOptions(this, videoInfo)
        R1(1)
    }
}
