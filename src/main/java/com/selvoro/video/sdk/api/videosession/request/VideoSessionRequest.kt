/*
 * Describes the body of a video session request for kotlinx.serialization, with most properties
 * mapped to short or snake_case keys.
 */
package com.selvoro.video.sdk.api.videosession.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so callers must pass every argument, including null for latitude,
 * longitude or deviceId. quality keeps its own name as its key.
 */
@Serializable
data class VideoSessionRequest(
    @SerialName("video_id")
    val videoId: String,
    @SerialName("player_type")
    val playerType: String,
    @SerialName("player_version")
    val playerVersion: String,
    val quality: String,
    @SerialName("content_protection")
    val contentProtection: String,
    @SerialName("tz")
    val timezoneOffset: String,
    @SerialName("ts")
    val timestamp: Long,
    @SerialName("lat")
    val latitude: String?,
    @SerialName("long")
    val longitude: String?,
    @SerialName("vsid")
    val videoSessionId: String,
    @SerialName("device_id")
    val deviceId: String?
)
