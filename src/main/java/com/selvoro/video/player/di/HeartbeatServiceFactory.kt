/*
 * Returns a new PlayerViewSizeProvider per invocation; the mobile graph registers this object as
 * its PlayerSizeProvider factory.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.PlayerViewSizeProvider
import com.selvoro.video.player.internal.PlayerSizeProvider

internal object HeartbeatServiceFactory : () -> PlayerSizeProvider {
    override fun invoke(): PlayerSizeProvider {
        return PlayerViewSizeProvider()
    }
}
