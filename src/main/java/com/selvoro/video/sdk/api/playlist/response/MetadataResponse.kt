/*
 * Decoded by kotlinx.serialization from snake_case JSON, where the SerialName entries map keys
 * such as created_at and subscriber_only onto these properties. Only id must be present. Any other
 * missing field takes its default, so a missing program_id reads as 0, type as an empty string,
 * adult as false, and cue_points as an empty list.
 */
package com.selvoro.video.sdk.api.playlist.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A video's metadata as the playlist and video-session APIs send it. */
@Serializable
data class MetadataResponse(
    val id: Long,
    val title: String? = null,
    val kind: String? = null,
    val program: String? = null,
    val channel: String? = null,
    val category: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("exhibited_at") val exhibitedAt: String? = null,
    @SerialName("program_id") val programId: Long = 0,
    @SerialName("channel_id") val channelId: Long = 0,
    val duration: Long? = null,
    @SerialName("service_id") val serviceId: Long? = null,
    val type: String = "",
    @SerialName("adult") val isAdult: Boolean = false,
    @SerialName("subscriber_only") val isSubscriberOnly: Boolean = false,
    @SerialName("archived") val isArchived: Boolean = false,
    @SerialName("content_rating") val contentRating: String? = null,
    @SerialName("self_rated") val selfRated: Boolean? = null,
    @SerialName("cue_points") val cuePoints: List<CuePointResponse> = emptyList(),
)

/**
 * Every field is optional and null when absent, so a cue point with no time still decodes.
 */
@Serializable
data class CuePointResponse(val type: String? = null, val title: String? = null, val time: Long? = null)
