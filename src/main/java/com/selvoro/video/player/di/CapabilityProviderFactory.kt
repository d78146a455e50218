/*
 * Supplies the CapabilityProvider dependency as a no-argument function that builds a new
 * DefaultSessionSchema on every call.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.CapabilityProvider
import com.selvoro.video.player.internal.DefaultSessionSchema

internal object CapabilityProviderFactory : () -> CapabilityProvider {
    override fun invoke(): CapabilityProvider {
        return DefaultSessionSchema()
    }
}
