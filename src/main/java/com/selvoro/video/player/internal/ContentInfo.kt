package com.selvoro.video.player.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One stream of a video: its URL, the CDN serving it and the tokens it is played with. */
@Parcelize
data class ContentInfo(
    val url: String,
    val cdn: String,
    val pop: String,
    val expirationTime: Long,
    val encryptedUrl: String,
    val dynamicToken: String,
    val hasDai: Boolean,
    val session: String?,
) : Parcelable {
    /** The stream's format, as its URL's extension names it (m3u8, mpd...). */
    val type: String get() = url.substringBefore('?').substringAfterLast('.')
    val name: String get() = cdn
    /** True until the stream's token expires. */
    val isActive: Boolean get() = expirationTime * 1000 > System.currentTimeMillis()
}
