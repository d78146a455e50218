/*
 * Converts between the app's media models and Google Cast types, and holds no state.
 * toMediaLoadRequest builds the outgoing load request and gets its custom JSON from
 * buildCustomData. mapMediaInfo, mapMediaTracks and createPlaybackInfo read an incoming
 * MediaStatus, and mapMediaTracks filters each track through mapMediaTrack. createSeekOptions
 * seeks relative to the position given by createPlaybackInfo. Cast times in milliseconds become
 * seconds in PlaybackInfo.
 */
package cast.media

import app.media.Language
import app.media.MediaItem
import app.media.TrackSettings
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.json.JSONObject
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import logging.Logger

internal object CastMediaMapper {
    /**
     * Entries are written in this order: the token, then the threshold nested under "upa", then
     * each option. JSONObject.put replaces an existing key, so an option named "token" or "upa"
     * overwrites those entries.
     */
    fun buildCustomData(media: MediaItem): JSONObject {
        return JSONObject().apply {
            put("token", media.token)
            media.fullyWatchedThreshold?.let { threshold ->
                val thresholdInMilliseconds: Long = threshold.toLong()

                val jsonObject = JSONObject()
                jsonObject.put("fullyWatchedThreshold", thresholdInMilliseconds)
                put("upa", jsonObject)
            }
            for (key in media.options.keys) {
                // A key whose put throws is logged and skipped, and the remaining options are
                // still copied.
                try {
                    this.put(key, media.options[key])
                } catch (throwable: Throwable) {
                    val logger = Logger.instance()
                    logger.log("GoogleCastMessageFactory", "CreateCustomData - Could not parse mediaMetadata to json: ${throwable.message}")
                }
            }
        }
    }

    // The first active track id is replaced by the chosen language.
    fun buildTrackIdsForLanguage(mediaStatus: MediaStatus?, language: Language): LongArray? {
        val activeTrackIds = mediaStatus?.activeTrackIds
        // For active ids [5, 7, 9] and language id 3, the result is [3, 7, 9]. Zero or one active
        // id gives just [3], and a missing status gives null.
        return when {
            activeTrackIds == null -> null
            activeTrackIds.size <= 1 -> longArrayOf(language.id.toLong())
            activeTrackIds.size > 1 -> LongArray(maxOf(activeTrackIds.size, 1)) { i ->
                if (i == 0) language.id.toLong() else activeTrackIds[i]
            }
            else -> null
        }
    }

    // Keeps the first active track id and puts the optional language second.
    fun buildTrackIdsOptionalLanguage(mediaStatus: MediaStatus?, language: Language?): LongArray? {
        val activeTrackIds = mediaStatus?.activeTrackIds
        return when {
            activeTrackIds == null -> null
            // With one or no active id, the result is only the language, or an empty array when no
            // language is given.
            activeTrackIds.size <= 1 -> if (language == null) longArrayOf() else longArrayOf(language.id.toLong())
            // Example with active ids [5, 7, 9]: language 3 gives [5, 3], and no language gives
            // [5].
            activeTrackIds.size > 1 -> LongArray(if (language == null) 1 else 2) { i ->
                if (i == 1) (language?.id?.toLong() ?: 0L) else activeTrackIds[i]
            }
            else -> null
        }
    }

    fun mapMediaTracks(mediaStatus: MediaStatus?): TrackSettings? {
        // A null status, media info or track list gives null rather than empty settings.
        val mediaInfo = mediaStatus?.mediaInfo ?: return null
        val mediaTracks = mediaInfo.mediaTracks?.toList() ?: return null
        // Subtitles are only text tracks with content type "text/vtt". Audio tracks are taken
        // whatever their content type.
        val subtitlesAvailable = mediaTracks.mapNotNull { mapMediaTrack(mediaStatus, it, filterType = MediaTrack.TYPE_TEXT, "text/vtt") }
        return TrackSettings(
            audioSettings = mediaTracks.mapNotNull { mapMediaTrack(mediaStatus, it, filterType = MediaTrack.TYPE_AUDIO) },
            subtitleSettings = subtitlesAvailable
        )
    }

    fun mapMediaInfo(mediaStatus: MediaStatus?): MediaItem? {
        val mediaInfo = mediaStatus?.mediaInfo ?: return null
        // The image URL is derived from contentId alone. A missing title or subtitle becomes an
        // empty string, and position and duration stay in milliseconds.
        val bmpUrl = "https://s01.video.cdn.example/x720/${mediaInfo.contentId}.jpg"
        return MediaItem(
            mediaInfo.contentId,
            mediaInfo.metadata?.getString(MediaMetadata.KEY_TITLE) ?: "",
            mediaInfo.metadata?.getString(MediaMetadata.KEY_SUBTITLE) ?: "",
            bmpUrl,
            null,
            mediaStatus.streamPosition,
            mediaInfo.streamDuration,
            null
        )
    }

    fun toMediaLoadRequest(media: MediaItem): MediaLoadRequestData {
        // The metadata type comes from the "chromecast_media_type_key" option only when that
        // option is an Int; otherwise movie metadata is used.
        val metadata = MediaMetadata(media.options["chromecast_media_type_key"] as? Int ?: MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, media.title)
            putString(MediaMetadata.KEY_SUBTITLE, media.description)
        }

        val mediaInfo =
            MediaInfo.Builder(media.id)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/video-id")
                .setMetadata(metadata)
                .setStreamDuration(media.duration ?: 0L)
                .setCustomData(buildCustomData(media)).build()

        // A missing duration is sent as 0, and a missing position starts playback at 0.
        return MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setCurrentTime(media.position ?: 0L).build()
    }

    fun createSeekOptions(seconds: Int, remoteMediaClient: RemoteMediaClient?): MediaSeekOptions? {
        // The position is in seconds, so it is scaled to milliseconds before the offset is added.
        // For example, 12.5 s with seconds = -10 seeks to 12500 - 10000 = 2500 ms. A null client
        // or status gives null.
        return createPlaybackInfo(
            mediaStatus = remoteMediaClient?.mediaStatus,
            approximateStreamPosition = remoteMediaClient?.approximateStreamPosition
        )?.position?.let { duration: Float ->
            val currentPositionInMilliseconds = (duration * 1000.0).toLong()
            // Keeping the resume state unchanged leaves playback playing or paused as it was.
            return MediaSeekOptions.Builder()
                .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                .setPosition(currentPositionInMilliseconds + seconds.toLong() * 1000).build()
        }
    }

    fun createPlaybackInfo(
        mediaStatus: MediaStatus?,
        approximateStreamPosition: Long?
    ): PlaybackInfo? {
        if (mediaStatus == null) return null
        // Any player state other than these five maps to UNKNOWN.
        val mediaState = when (mediaStatus.playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> PlaybackInfo.State.IDLE
            MediaStatus.PLAYER_STATE_PLAYING -> PlaybackInfo.State.PLAYING
            MediaStatus.PLAYER_STATE_PAUSED -> PlaybackInfo.State.PAUSED
            MediaStatus.PLAYER_STATE_BUFFERING -> PlaybackInfo.State.BUFFERING
            MediaStatus.PLAYER_STATE_LOADING -> PlaybackInfo.State.LOADING
            else -> PlaybackInfo.State.UNKNOWN
        }
        // Milliseconds are divided by 1000, so 90500 becomes 90.5 s. A missing position is
        // reported as 0, while missing media info leaves the duration null.
        val position =
            approximateStreamPosition?.toFloat()?.let {
                return@let (it / 1000)
            } ?: 0f

        val duration = mediaStatus.mediaInfo?.streamDuration?.let {
            return@let (it / 1000f)
        }
        return PlaybackInfo(mediaState, position, duration)
    }

    fun mapMediaTrack(mediaStatus: MediaStatus?, track: MediaTrack?, filterType: Int, filterContentType: String? = null): Language? {
        // A track is kept only if its type matches and, when filterContentType is given, its
        // content type matches exactly.
        if (track == null || track.type != filterType || (filterContentType != null && track.contentType != filterContentType))
            return null
        return try {
            // A track is marked selected when its id is among the active ids, and not selected
            // when the status or the id list is missing. A track with no language gives null.
            val isSelected = mediaStatus?.activeTrackIds?.contains(track.id) ?: false
            track.language?.let { language -> Language(id = track.id.toInt(), language = language, isSelected) }
        } catch (throwable: Throwable) {
            // Any throwable is logged and the track is skipped, so one bad track does not fail the
            // whole list.
            Logger.instance()
                .log("GoogleCastMapMediaTrack", "Error while mapping media tracks to LanguageSettings: ${throwable.message ?: "no-message"}")
            null
        }
    }
}
