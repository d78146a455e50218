/*
 * Offers a quick backward seek as a media-session custom action and runs that seek when the
 * session triggers it. getCustomAction picks between two lazily built actions: the enabled one
 * only when isReady is true and the helper reports that the active playback can seek back,
 * otherwise a disabled variant with its own ID. onCustomAction reacts only to the enabled ID, so
 * triggering the disabled action does nothing.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat.CustomAction

import com.selvoro.video.player.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector.CustomActionProvider

import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core

internal class QuickSeekActionProvider(
    private val core: Core,
    private val seekManager: QuickSeekHelper = QuickSeekHelper()
) : CustomActionProvider {

    /**
     * Starts false, so the disabled action is offered until something outside this class sets it
     * to true.
     */
    var isReady = false

    override fun getCustomAction(player: Player): CustomAction? {
        return if (readyToProvide() && canSeekBackward) backwardAction else disabledBackwardAction
    }

    override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
        if (action == ACTION_ID_SEEKBACKWARD) seekBackward()
    }

    private fun readyToProvide(): Boolean {
        return isReady
    }

    private val backwardAction by lazy {
        CustomAction.Builder(
            ACTION_ID_SEEKBACKWARD,
            BaseObject.applicationContext.getString(R.string.quickseek_backward),
            R.drawable.ic_quick_seek_hint_backward
        ).build()
    }

    private val disabledBackwardAction by lazy {
        CustomAction.Builder(
            ACTION_ID_SEEKBACKWARD_DISABLED,
            BaseObject.applicationContext.getString(R.string.quickseek_backward_disabled),
            R.drawable.ic_quick_seek_hint_backward_disabled
        ).build()
    }

    /**
     * Re-evaluated on every read, so it follows whichever playback is active at that moment.
     */
    private val canSeekBackward: Boolean
        get() = seekManager.canSeekBackward(core.activePlayback)

    private fun seekBackward() = seekManager.seekBackward(core)

    companion object {
        private const val ACTION_ID_BASE =
            "com.selvoro.video.player.provider.action.quickseek"
        private const val ACTION_ID_SEEKBACKWARD = "$ACTION_ID_BASE.backward"
        // Gives "com.selvoro.video.player.provider.action.quickseek.backward.disabled".
        private const val ACTION_ID_SEEKBACKWARD_DISABLED = "$ACTION_ID_SEEKBACKWARD.disabled"
    }
}
