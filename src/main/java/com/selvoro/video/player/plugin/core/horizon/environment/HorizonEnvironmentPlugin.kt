/*
 * For each playback it is handed, sends one "environment" event. The event's value is the
 * environment library name taken from the core options, and its subject is the playback's name.
 */
package com.selvoro.video.player.plugin.core.horizon.environment

import com.selvoro.video.player.internal.EnvironmentConfig
import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import com.selvoro.video.player.plugin.core.horizon.events.HorizonBasePlugin
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/** Tells Horizon the environment (production, test, development) each playback runs in. */
internal class HorizonEnvironmentPlugin(core: Core, sender: HorizonEventSender) : HorizonBasePlugin(core, sender, name) {

    override fun attachPlayback(playback: Playback) {
        // The environment is read from the options again for each playback, so later options show
        // up on the next playback. Going through onEvent gives this event a number in the same
        // sequence as this instance's other events.
        onEvent("environment", EnvironmentConfig.fromOptions(core.options).environmentLib.name, playback.name)
    }

    companion object {
        const val name = "horizonEnvironmentPlugin"
        val entry = PluginEntry.Core(name) { HorizonEnvironmentPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
