/*
 * Declares feature flags by lookup key and fallback value; every default here is off.
 */
package com.selvoro.video.player.internal

enum class FeatureFlag(val key: String, val defaultValue: Boolean) {
    VIDEO_ID_EASTER_EGG("video_id_easter_egg", false),
    NERD_STATS_EASTER_EGG("nerd_stats_easter_egg", false),
    DISABLE_BACKGROUND_PLAYBACK("disable_background_playback", false)
}
