/*
 * Turns a video id into a stream. resolveSource builds a session request, posts it on a background
 * thread and hands the outcome back to the main handler. There, onSession converts the response to
 * PlayerVideoInfo and sets the live flag that drives media type, DVR and date. It then publishes
 * the info and loads the main stream URL. Every failure ends in fail with the "videoSession" code:
 * a network error, a non-2xx status or a missing main stream.
 */
package com.selvoro.video.player.playback

import android.os.Bundle
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.PlayerMimeType
import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.fromVideoInfo
import com.selvoro.video.sdk.api.videosession.request.VideoSessionRequest
import com.selvoro.video.sdk.api.videosession.response.VideoSessionResponse
import com.selvoro.video.sdk.model.VideoInfo
import com.selvoro.video.sdk.service.params.PlayerType
import com.selvoro.video.sdk.service.params.Quality
import io.meltaria.player.base.Options
import io.meltaria.player.components.PlaybackEntry
import kotlinx.serialization.json.Json
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Plays a video by its id: asks the video-session API for the video's streams, publishes the video
 * as DID_LOAD_RESOURCE ("videoInfo") and plays the main stream.
 */
class IdPlayback(
    source: String,
    mimeType: String? = null,
    options: Options = Options(),
) : AndyExoplayerPlayback(source, mimeType, options, NAME) {

    /**
     * This flag is private and set once, never cleared, so one IdPlayback sends at most one
     * session request.
     */
    private var sessionRequested = false

    /**
     * False until a session arrives, so until then the playback reports VOD, no DVR and a null
     * current date. When live, a 3600-second duration read at now N gives a current date of N −
     * 3600.
     */
    private var live = false

    override val mediaType get() = if (live) MediaType.LIVE else MediaType.VOD

    // A live stream ends at the live moment; what it holds before that is its DVR window.
    override val isDvrAvailable get() = live && duration > 0

    /**
     * DVR counts as in use whenever it is available.
     */
    override val isDvrInUse get() = isDvrAvailable

    /** For a live stream, the date (epoch seconds) its position 0 shows. */
    override val currentDate: Long? get() = if (live) System.currentTimeMillis() / 1000 - duration.toLong() else null

    override fun resolveSource() {
        // A repeated resolveSource call returns here without a new request.
        if (sessionRequested) return
        sessionRequested = true
        // The request is built on the calling thread, so its timestamp and session id are fixed
        // before the network call.
        val request = sessionRequest()
        // The playback API host serves the video sessions as well as the bitrate caps.
        val url = EnvironmentConfig.fromOptions(options).bitrateCap + VIDEO_SESSION_PATH
        // runCatching wraps the whole call, so both thrown exceptions and the error() for a bad
        // status become the failure result.
        thread(name = "video-session") {
            val result = runCatching { fetchSession(url, request) }
            // Posting back runs onSession or fail on the main handler's thread, not the network
            // thread.
            mainHandler.post {
                result.fold(
                    onSuccess = ::onSession,
                    onFailure = { fail(ERROR_CODE, it.message) },
                )
            }
        }
    }

    private fun onSession(response: VideoSessionResponse) {
        val videoInfo = response.toVideoInfo().fromVideoInfo()
        // Set before the event, so DID_LOAD_RESOURCE listeners already see the live media type and
        // DVR values.
        live = videoInfo.type == "live"
        // The event fires even when there is no main stream, so listening plugins get the info
        // before the failure below.
        trigger(InternalEvent.DID_LOAD_RESOURCE.value, Bundle().apply { putParcelable("videoInfo", videoInfo) })
        val stream = videoInfo.mainContentInfo ?: return fail(ERROR_CODE, "no source for video $source")
        // Only the main stream is loaded; the other sources stay in the info.
        load(stream.url)
    }

    /**
     * timezoneOffset is the default zone's raw offset in whole hours, truncated. UTC−3 gives "-3",
     * and a +5:30 zone gives 5.5, truncated to "5". Raw offset ignores daylight saving. Each
     * request gets a new random session id, and the coordinates are null when their options are
     * absent.
     */
    private fun sessionRequest() = VideoSessionRequest(
        videoId = source,
        playerType = PlayerType.ANDROID_NATIVE.value,
        playerVersion = PLAYER_VERSION,
        quality = Quality.MAX.value,
        contentProtection = CONTENT_PROTECTION,
        timezoneOffset = (TimeZone.getDefault().rawOffset / 3_600_000).toString(),
        timestamp = System.currentTimeMillis() / 1000,
        latitude = options[PlayerOption.LATITUDE.value]?.toString(),
        longitude = options[PlayerOption.LONGITUDE.value]?.toString(),
        videoSessionId = UUID.randomUUID().toString(),
        deviceId = null,
    )

    /**
     * Posts the request as JSON and decodes the body. disconnect runs in finally whether this
     * returns or throws.
     */
    private fun fetchSession(url: String, request: VideoSessionRequest): VideoSessionResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.encodeToString(VideoSessionRequest.serializer(), request).toByteArray()) }
            // A status outside 200..299 throws here, before the body is read.
            if (connection.responseCode !in 200..299) error("video session ${connection.responseCode} for video $source")
            return json.decodeFromString(VideoSessionResponse.serializer(), connection.inputStream.reader().readText())
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Ids become strings, and languages are always left empty.
     */
    private fun VideoSessionResponse.toVideoInfo() = VideoInfo(
        metadata = VideoInfo.Metadata(
            id = metadata.id.toString(),
            title = metadata.title,
            kind = metadata.kind,
            program = metadata.program,
            channel = metadata.channel,
            category = metadata.category,
            createdAt = metadata.createdAt,
            exhibitedAt = metadata.exhibitedAt,
            cuePoints = metadata.cuePoints.map { VideoInfo.Metadata.CuePoint(it.type, it.title, it.time) },
            languages = emptyList(),
            programId = metadata.programId.toString(),
            channelId = metadata.channelId.toString(),
            duration = metadata.duration,
            serviceId = metadata.serviceId?.toString(),
            type = VideoInfo.Metadata.Type(metadata.type),
            isAdult = metadata.isAdult,
            isSubscriberOnly = metadata.isSubscriberOnly,
            isArchived = metadata.isArchived,
            contentRating = metadata.contentRating,
            selfRated = metadata.selfRated,
        ),
        resources = sources.map {
            // Each source has its own stream fields, but all of them share the response's session,
            // resource and thumbnail fields.
            VideoInfo.Resource(
                url = it.url,
                cdn = it.cdn,
                pop = it.pop,
                token = it.token,
                assetKey = it.assetKey,
                expirationTime = it.expirationTime,
                hasDai = it.dai,
                session = session,
                hasDrmProtectionEnabled = resource.drmProtectionEnabled,
                contentProtectionServer = resource.contentProtection.server,
                signal = resource.signal,
                transmissionId = resource.transmissionId,
                affiliateCode = resource.affiliateCode,
                thumbsPreviewBaseUrl = thumbsPreviewBaseUrl,
                thumbsUrl = thumbsUrl,
            )
        },
    )

    companion object {
        const val NAME = "id_playback"
        private const val VIDEO_SESSION_PATH = "/v4/video-session"
        private const val PLAYER_VERSION = "42.5.0"
        private const val CONTENT_PROTECTION = "widevine"
        private const val ERROR_CODE = "videoSession"
        // Response keys that VideoSessionResponse does not declare are skipped instead of failing
        // the decode.
        private val json = Json { ignoreUnknownKeys = true }

        // Claims exactly the video-id mime type, which AndyExoplayerPlayback's entry declines.
        val entry = PlaybackEntry(
            NAME,
            { _, mimeType -> mimeType == PlayerMimeType.VIDEO_ID.value },
            { source, mimeType, options -> IdPlayback(source, mimeType, options) },
        )
    }
}
