package com.selvoro.video.player.internal

/** The platform the player runs on, as the plugins ask for it. */
internal interface PlatformInfo {
    val playerType: String

    fun getDeviceType(): String
}
