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
) : Parcelable
