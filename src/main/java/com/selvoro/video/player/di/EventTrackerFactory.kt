/*
 * Creates a new PlayerPluginStub on each call and is registered in the mobile graph as the
 * CoreEventFilter factory.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.CoreEventFilter
import com.selvoro.video.player.internal.PlayerPluginStub

internal object EventTrackerFactory: () -> CoreEventFilter {
    override fun invoke(): CoreEventFilter {
        return PlayerPluginStub()
    }
}
