/*
 * Builds a fresh PlayerPlatformInfo on each invocation and is registered as the PlatformInfo
 * factory in the mobile graph.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.PlatformInfo
import com.selvoro.video.player.internal.PlayerPlatformInfo

internal object DeviceInfoProviderFactory: () -> PlatformInfo {
    override fun invoke(): PlatformInfo {
        return PlayerPlatformInfo()
    }
}
