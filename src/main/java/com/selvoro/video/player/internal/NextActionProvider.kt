/*
 * Supplies the media session with a quick-seek-forward custom action. getCustomAction advertises
 * either the working action or its disabled form, based on the ready flag and on whether
 * QuickSeekHelper can seek forward in core's active playback. A selected action is handled in
 * onCustomAction, which seeks forward only for the working action's id.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.selvoro.video.player.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core

internal class NextActionProvider(
        private val core: Core,
        private val manager: QuickSeekHelper = QuickSeekHelper()
) : MediaSessionConnector.CustomActionProvider {
    /**
     * This starts false, so the disabled action is shown until setReady(true) is called.
     */
    private var isReady: Boolean = false
    /**
     * Both actions are built on first use and then reused, which needs the application context to
     * exist by that point.
     */
    private val forwardAction by lazy {
        PlaybackStateCompat.CustomAction.Builder(
                CUSTOM_FORWARD_ACTION,
                BaseObject.applicationContext.getString(R.string.quickseek_forward),
                R.drawable.ic_quick_seek_hint_forward
        ).build()
    }

    private val disabledAction by lazy {
        PlaybackStateCompat.CustomAction.Builder(
                CUSTOM_FORWARD_DISABLED_ACTION,
                BaseObject.applicationContext.getString(R.string.quickseek_forward_disabled),
                R.drawable.ic_quick_seek_hint_forward_disabled
        ).build()
    }

    fun setReady(isReady: Boolean) {
        this.isReady = isReady
    }

    override fun getCustomAction(player: Player) = when {
        // Both conditions must hold on each call, so the action can change between calls as the
        // active playback's seek ability changes.
        isReady && manager.canSeekForward(core.activePlayback)-> forwardAction
        else -> disabledAction
    }

    override fun onCustomAction(player: Player, action: String, extrasOrNull: Bundle?) {
        when (action) {
            // The disabled action's id and any other id fall through and do nothing.
            CUSTOM_FORWARD_ACTION -> manager.seekForward(core)
        }
    }

    companion object {
        private const val CUSTOM_FORWARD_ACTION =
                "com.selvoro.video.player.provider.action.quickseek.forward"

        private const val CUSTOM_FORWARD_DISABLED_ACTION =
                "com.selvoro.video.player.provider.action.quickseek.forward.disabled"
    }
}
