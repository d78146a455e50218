package com.selvoro.video.player.di

import com.selvoro.video.player.internal.InternalPluginLoader
import com.selvoro.video.player.internal.PluginRegistrar

internal object NetworkMonitorFactory : () -> PluginRegistrar {
    /**
     * Each call builds a new InternalPluginLoader; nothing is cached here.
     */
    override fun invoke(): PluginRegistrar {
        return InternalPluginLoader()
    }
}
