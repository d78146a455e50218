package com.selvoro.video.sdk.service.params

/** The stream quality asked of the video-session API. */
enum class Quality(val value: String) {
    LOW("low"),
    MID("mid"),
    HIGH("high"),
    MAX("max")
}
