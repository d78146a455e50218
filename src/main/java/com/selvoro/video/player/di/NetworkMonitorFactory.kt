/*
 * Yields a new InternalPluginLoader on every invocation and is registered in the mobile graph as
 * the PluginRegistry factory.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.InternalPluginLoader
import com.selvoro.video.player.internal.PluginRegistry

internal object NetworkMonitorFactory : () -> PluginRegistry {
    override fun invoke(): PluginRegistry {
        return InternalPluginLoader()
    }
}
