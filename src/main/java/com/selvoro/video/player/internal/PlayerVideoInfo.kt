/*
 * Holds one video's metadata, stream and ad fields as a Parcelable so it can ride in a Bundle.
 * IdPlayback builds it from the video-session response and puts it under "videoInfo". The ads,
 * stream-ads and cue point plugins read it back from there. Only the constructor properties are
 * parcelled; the getters at the end are worked out again on each read.
 */
package com.selvoro.video.player.internal

import android.os.Parcelable
import com.selvoro.video.player.plugin.container.Cuepoint
import kotlinx.parcelize.Parcelize

/** The video as the player's plugins see it, the "videoInfo" of DID_LOAD_RESOURCE. */
@Parcelize
data class PlayerVideoInfo(
    val id: Int,
    val title: String?,
    val kind: String?,
    val program: String?,
    val channel: String?,
    val category: String?,
    val createdAt: String?,
    val exhibitedAt: String?,
    val cuepoints: List<Cuepoint>,
    val languages: Map<String, List<String>>,
    val programId: Int,
    val channelId: Int,
    val duration: Int,
    val serviceId: Int?,
    val transmissionId: Int?,
    val type: String,
    val affiliateCode: String?,
    val isAdult: Boolean,
    val isSubscriberOnly: Boolean,
    val isArchived: Boolean,
    val drmName: String?,
    val drmUrl: String?,
    val signal: String?,
    val thumbsPreviewBaseUrl: String?,
    val thumbsUrl: String?,
    val hasDrmProtectionEnabled: Boolean,
    val mainContentInfo: ContentInfo?,
    val adAccountId: String?,
    val adCmsId: String?,
    val adUnit: String?,
    val adCustomData: String?,
    val multicaasContentInfos: List<ContentInfo>,
    val contentRatingCriteria: List<String>?,
    val contentRating: String?,
    val selfRated: Boolean?,
    val urlForConsumption: String?,
    val verifyContentRating: Boolean?,
) : Parcelable {
    // The analytics options read the video under these names.
    val isLive: Boolean get() = type == "live"
    /**
     * These getters store nothing of their own, so they always match the fields they read.
     */
    val programName: String? get() = program
    val contentType: String? get() = kind
    /**
     * Null when the video has no main stream; IdPlayback then fails the playback instead of
     * loading one.
     */
    val resource: ContentInfo? get() = mainContentInfo
}
