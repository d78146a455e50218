/*
 * Callbacks for when the player view is attached, detached or closed.
 */
package com.selvoro.video.player.internal

import android.view.View

interface PlayerViewListener {
    fun onPlayerViewClosed()
    fun onPlayerViewAttached(playerView: View)
    fun onPlayerViewDetached()
}
