/*
 * Builds the player-session-info metrics event, named "2.3", from the player id, video info and
 * two session flags. Its params getter assembles a new mutable map on every read. autoPlay,
 * playback and muted are fixed values. signal and drmProtocol are added only when video info has
 * them.
 */
package com.selvoro.video.player.internal

import java.util.UUID

internal data class HorizonSessionSchema(
    private val videoSessionId: String?,
    private val videoInfo: PlayerVideoInfo,
    private val playerId: String,
    private val disableAds: Boolean,
    private val downloadedSession: Boolean) : MetricsEvent {

    override val name = "2.3"
    override val category = "player-session-info"
    /**
     * Live videos report -1 instead of a length; every other type passes videoInfo.duration
     * through unchanged.
     */
    private val duration: Int
        get() {
            return if (videoInfo.type == "live") {
                -1
            } else {
                videoInfo.duration
            }
        }
    /**
     * When videoSessionId is null, each read makes a new random UUID, so two reads of params carry
     * different session ids.
     */
    private val sessionId get() = videoSessionId ?: UUID.randomUUID().toString()

    override val params
        get() = mutableMapOf(
            "playerId" to playerId,
            "videoSessionId" to sessionId,
            "videoId" to videoInfo.id,
            "programId" to videoInfo.programId,
            "channelId" to videoInfo.channelId,
            "kind" to videoInfo.kind,
            "autoPlay" to true,
            "duration" to duration,
            "encrypted" to videoInfo.hasDrmProtectionEnabled,
            "subscriberOnly" to videoInfo.isSubscriberOnly,
            "adult" to videoInfo.isAdult,
            "cdn" to (videoInfo.mainContentInfo?.cdn ?: CdnType.GLOBO.cdnName),
            "playback" to "exoplayerplayback",
            "muted" to false,
            "disableAds" to disableAds,
            "downloadedSession" to downloadedSession
        ).apply {
            // Keys with a null value are left out entirely rather than stored as null.
            videoInfo.signal?.let { put("signal", it) }
            videoInfo.drmName?.let { put("drmProtocol", it) }
        }
}
