package com.selvoro.video.sdk.service.params

/** The player type sent to the video-session API. */
enum class PlayerType(val value: String) {
    ANDROID_NATIVE("android_native"),
    ANDROID_TV("androidtv"),
    ANDROID_TV_HDR("androidtv_hdr"),
    ANDROID_TV_SDR("androidtv_sdr")
}
