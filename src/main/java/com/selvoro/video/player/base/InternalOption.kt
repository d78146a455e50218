package com.selvoro.video.player.base

/** Option keys the SDK sets for itself. */
enum class InternalOption(val value: String) {
    RESTORE_LIVE_POSITION("restoreLivePosition"),
    VIDEO_CONTENT_RATING("videoContentRating"),
    VIDEO_SELF_RATED("videoSelfRated")
}
