/*
 * Holds one video of a domain Rail, with its texts, media addresses and duration.
 */
package com.selvoro.rentenex.network.domain.entities

import android.net.Uri

data class ShortVideo(
    val videoId: Int,
    val thumbUrl: String,
    val title: String,
    val description: String,
    val streamUrl: String,
    val url: Uri?,
    val duration: Long
)
