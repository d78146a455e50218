/*
 * Reports fixed platform values: device type "mobile" and player type "android_native", plus two
 * plain string properties filled from the other constants.
 */
package com.selvoro.video.player.internal

internal class PlayerPlatformInfo: PlatformInfo {
    private val deviceType = "mobile"
    private val osName = "android"
    private val clientType = "mobile"
    private val playerTypeName = "android_native"

    override fun getDeviceType(): String = deviceType
    val accountId: String = osName
    val videoSessionId: String = clientType
    override val playerType: String = playerTypeName
}
