/*
 * Describes a rail response as nested classes whose fields are all nullable and default to null,
 * so any level may be absent and readers must check each one.
 */
package com.selvoro.rentenex.network.feed.responses

data class RailResponse(val items: List<RailItemResponse>? = null)

data class RailItemResponse(val content: RailContentResponse? = null)

data class RailContentResponse(
    val title: String? = null,
    val description: String? = null,
    val video: RailVideoResponse? = null,
    val image: RailImageResponse? = null
)

/**
 * Here duration is a Double, while ShortVideo keeps a Long.
 */
data class RailVideoResponse(
    val id: Int? = null,
    val url: String? = null,
    val duration: Double? = null
)

data class RailImageResponse(val sizes: RailImageSizesResponse? = null)

data class RailImageSizesResponse(val vertical: RailImageSizeResponse? = null)

data class RailImageSizeResponse(val url: String? = null)
