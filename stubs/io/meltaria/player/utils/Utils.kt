// Stand-in for the Meltaria player framework's utils (outside code): bundle and playback-state helpers.
package io.meltaria.player.utils

import android.os.Bundle
import android.os.Parcelable
import io.meltaria.player.components.Playback
import java.io.Serializable

fun Bundle.withPayload(vararg pairs: Pair<String, Any?>): Bundle = apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Bundle -> putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> putString(key, value.toString())
        }
    }
}

val Playback.isIdle: Boolean get() = state == Playback.State.IDLE || state == Playback.State.NONE

/** Live and within the last few seconds of what is available. */
val Playback.isInLiveEdge: Boolean
    get() = mediaType == Playback.MediaType.LIVE && (!isDvrInUse || duration - position <= LIVE_EDGE_SECONDS)

fun Playback.isLiveWithoutDvr(): Boolean = mediaType == Playback.MediaType.LIVE && !isDvrAvailable

private const val LIVE_EDGE_SECONDS = 5.0

/** Position (the seek's target if given) and duration as m:ss, for an accessibility announcement; null without a playback. */
fun getTimeDescription(playback: Playback?, seekDetails: com.selvoro.video.player.internal.SeekDetails?): String? {
    playback ?: return null
    fun mmss(seconds: Double) = "%d:%02d".format(seconds.toInt() / 60, seconds.toInt() % 60)
    return "${mmss(seekDetails?.position ?: playback.position)} / ${mmss(playback.duration)}"
}
