/*
 * Callbacks a component implements to follow a player through start, attach, resume, stop and
 * destroy.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.Player
import io.meltaria.player.components.Core

interface PlayerLifecycleListener {
    fun onStart()
    fun onAttach(player: Player, core: Core?)
    fun onResume()
    fun onStop()
    fun onDestroy()
}
