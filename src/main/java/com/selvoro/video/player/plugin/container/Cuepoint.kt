package com.selvoro.video.player.plugin.container

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A named moment of the video (opening, recap, credits), [time] milliseconds in. */
@Parcelize
data class Cuepoint(val name: String, val title: String?, val time: Int) : Parcelable
