/*
 * Describes the decoded shape of a video session reply for kotlinx.serialization: a top-level
 * object holding sources, a resource with nested content protection, thumbnail URLs, an optional
 * session and metadata.
 */
package com.selvoro.video.sdk.api.videosession.response

import com.selvoro.video.sdk.api.playlist.response.MetadataResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default, such as thumbsUrl or metadata, must be present in the JSON or
 * decoding throws, while a missing session becomes null.
 */
@Serializable
internal data class VideoSessionResponse(
    val sources: List<SourceResponse>,
    val resource: ResourceResponse,
    @SerialName("thumbs_preview_base_url") val thumbsPreviewBaseUrl: String,
    @SerialName("thumbs_url") val thumbsUrl: String,
    val session: String? = null,
    val metadata: MetadataResponse,
) {

    /**
     * Every field of a source is required, including dai and expiration_time.
     */
    @Serializable
    data class SourceResponse(
        val cdn: String,
        val pop: String,
        val url: String,
        val token: String,
        val dai: Boolean,
        @SerialName("asset_key") val assetKey: String,
        @SerialName("expiration_time") val expirationTime: Long,
    )

    /**
     * content_protection must be present, but since both its fields default to null, an empty
     * object satisfies it.
     */
    @Serializable
    data class ResourceResponse(
        @SerialName("drm_protection_enabled") val drmProtectionEnabled: Boolean,
        val signal: String? = null,
        @SerialName("transmission_id") val transmissionId: Long? = null,
        @SerialName("content_protection") val contentProtection: ContentProtectionResponse,
        @SerialName("affiliate_code") val affiliateCode: String? = null,
    ) {

        @Serializable
        data class ContentProtectionResponse(
            val server: String? = null,
            @SerialName("cert") val certificate: String? = null,
        )
    }
}
