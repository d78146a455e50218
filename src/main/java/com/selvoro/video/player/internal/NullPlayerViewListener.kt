/*
 * A no-op PlayerViewListener for callers that need a listener but don't react to attach, detach or
 * close.
 */
package com.selvoro.video.player.internal

import android.view.View

internal class NullPlayerViewListener : PlayerViewListener {
    override fun onPlayerViewAttached(playerView: View) {}

    override fun onPlayerViewDetached() {}
    override fun onPlayerViewClosed() {}
}
