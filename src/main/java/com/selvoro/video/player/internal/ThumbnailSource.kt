package com.selvoro.video.player.internal

/**
 * Defines what type of source a thumbnail URL comes from
 */
internal sealed class ThumbnailSource {
    /**
     * All three variants wrap the same nullable URL, so only the variant type tells the sources
     * apart.
     */
    data class OnlineVOD(val thumbUrl: String?) : ThumbnailSource()
    data class OfflineVOD(val thumbUrl: String?) : ThumbnailSource()
    data class DVR(val thumbUrl: String?) : ThumbnailSource()
}
