/*
 * Supplies the custom buttons of the playback notification built by ExoPlayer's
 * PlayerNotificationManager and carries out taps on them. createCustomActions builds one action
 * per constant, each backed by a broadcast PendingIntent. getCustomActions picks which of those
 * keys to show from the state of the core's active playback, and onCustomAction maps a tapped key
 * to play, pause, stop, quick seek or close. The closeActionEnabled flag, toggled by background
 * and foreground events on the core, decides whether the close button is offered.
 */
package com.selvoro.video.player.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selvoro.video.player.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.utils.isIdle
import io.meltaria.player.utils.isLiveWithoutDvr

internal class PlayerNotificationActions(
    private val core: Core,
    private val manager: QuickSeekHelper = QuickSeekHelper()
) : PlayerNotificationManager.CustomActionReceiver {

    /**
     * Each string is both the broadcast intent action and the map key shared by
     * createCustomActions, getCustomActions and onCustomAction; the disabled variants have no
     * branch in onCustomAction, so tapping them does nothing.
     */
    companion object {
        const val ACTION_QUICKSEEK_BACKWARD = "com.selvoro.video.player.quickseek.backward"
        const val ACTION_QUICKSEEK_BACKWARD_DISABLED =
            "com.selvoro.video.player.quickseek.backward.disabled"
        const val ACTION_PLAY = "com.selvoro.video.player.play"
        const val ACTION_PAUSE = "com.selvoro.video.player.pause"
        const val ACTION_PAUSE_DISABLED = "com.selvoro.video.player.pause.disabled"
        const val ACTION_STOP = "com.selvoro.video.player.stop"
        const val ACTION_QUICKSEEK_FORWARD = "com.selvoro.video.player.quickseek.forward"
        const val ACTION_QUICKSEEK_FORWARD_DISABLED =
            "com.selvoro.video.player.quickseek.forward.disabled"
        const val ACTION_CLOSE = "com.selvoro.video.player.close"
    }

    /**
     * Starts true and becomes false on the first foreground event, so the close button is offered
     * only until then or after a background event.
     */
    private var closeActionEnabled = true

    init {
        core.on(InternalEvent.DID_ENTER_BACKGROUND.value) {
            this.closeActionEnabled = true
        }

        core.on(InternalEvent.DID_ENTER_FOREGROUND.value) {
            this.closeActionEnabled = false
        }
    }

    /**
     * Every PendingIntent uses instanceId as its request code, but they stay distinct because the
     * intent actions differ; FLAG_UPDATE_CURRENT refreshes the extra on a match, and
     * FLAG_IMMUTABLE is added from API 23 on.
     */
    private fun createActionIntent(action: String, context: Context, instanceId: Int): PendingIntent {
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        intent.putExtra("INSTANCE_ID", instanceId)
        return PendingIntent.getBroadcast(
            context,
            instanceId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    override fun createCustomActions(
        context: Context,
        instanceId: Int
    ): MutableMap<String, NotificationCompat.Action> {
        // Registers every action, enabled or disabled, up front; getCustomActions later only
        // chooses keys from this map.
        val actions = mutableMapOf<String, NotificationCompat.Action>()
        var action: NotificationCompat.Action = NotificationCompat.Action(
            R.drawable.ic_quick_seek_hint_backward,
            context.getString(R.string.quickseek_backward),
            createActionIntent(ACTION_QUICKSEEK_BACKWARD, context, instanceId)
        )
        actions[ACTION_QUICKSEEK_BACKWARD] = action

        action = NotificationCompat.Action(
            R.drawable.ic_quick_seek_hint_backward_disabled,
            context.getString(R.string.quickseek_backward_disabled),
            createActionIntent(ACTION_QUICKSEEK_BACKWARD_DISABLED, context, instanceId)
        )
        actions[ACTION_QUICKSEEK_BACKWARD_DISABLED] = action

        action = NotificationCompat.Action(
            R.drawable.ic_baseline_play_32,
            context.getString(R.string.play),
            createActionIntent(ACTION_PLAY, context, instanceId)
        )
        actions[ACTION_PLAY] = action

        action = NotificationCompat.Action(
            R.drawable.ic_baseline_pause_32,
            context.getString(R.string.pause),
            createActionIntent(ACTION_PAUSE, context, instanceId)
        )
        actions[ACTION_PAUSE] = action

        action = NotificationCompat.Action(
            R.drawable.ic_baseline_pause_disabled_32,
            context.getString(R.string.pause_disabled),
            createActionIntent(ACTION_PAUSE_DISABLED, context, instanceId)
        )
        actions[ACTION_PAUSE_DISABLED] = action

        action = NotificationCompat.Action(
            R.drawable.ic_baseline_stop_32,
            context.getString(R.string.stop),
            createActionIntent(ACTION_STOP, context, instanceId)
        )
        actions[ACTION_STOP] = action

        action = NotificationCompat.Action(
            R.drawable.ic_quick_seek_hint_forward,
            context.getString(R.string.quickseek_forward),
            createActionIntent(ACTION_QUICKSEEK_FORWARD, context, instanceId)
        )
        actions[ACTION_QUICKSEEK_FORWARD] = action

        action = NotificationCompat.Action(
            R.drawable.ic_quick_seek_hint_forward_disabled,
            context.getString(R.string.quickseek_forward_disabled),
            createActionIntent(ACTION_QUICKSEEK_FORWARD_DISABLED, context, instanceId)
        )
        actions[ACTION_QUICKSEEK_FORWARD_DISABLED] = action

        action = NotificationCompat.Action(
            R.drawable.ic_baseline_close_24,
            context.getString(R.string.close_notification),
            createActionIntent(ACTION_CLOSE, context, instanceId)
        )
        actions[ACTION_CLOSE] = action

        return actions
    }

    /**
     * Returns keys in display order: backward seek, then a play, pause or stop control, then
     * forward seek, then close if enabled.
     */
    override fun getCustomActions(player: Player): MutableList<String> {
        // With no active playback, no buttons are shown.
        val playback = core.activePlayback ?: return mutableListOf()
        val actions = mutableListOf<String>()
        // During an ad both seeks are shown disabled and the middle slot is play or a disabled
        // pause; close is never added on this path.
        if (playback.mediaType == Playback.MediaType.AD) {
            actions.add(ACTION_QUICKSEEK_BACKWARD_DISABLED)
            if (playback.canPlay) {
                actions.add(ACTION_PLAY)
            } else {
                actions.add(ACTION_PAUSE_DISABLED)
            }
            actions.add(ACTION_QUICKSEEK_FORWARD_DISABLED)
            return actions
        }

        // An errored playback shows no buttons; this is checked after the ad case, so an ad in
        // error still gets its three buttons.
        if (playback.state == Playback.State.ERROR) {
            return mutableListOf()
        }

        if (manager.canSeekBackward(playback)) {
            actions.add(ACTION_QUICKSEEK_BACKWARD)
        } else {
            actions.add(ACTION_QUICKSEEK_BACKWARD_DISABLED)
        }

        // Play wins whenever the playback can play; otherwise pause is shown, and stop only when
        // pausing is not possible either.
        if (playback.canPlay) {
            actions.add(ACTION_PLAY)
        } else {
            if (playback.canPause) {
                actions.add(ACTION_PAUSE)
            } else {
                actions.add(ACTION_STOP)
            }
        }

        if (manager.canSeekForward(playback)) {
            actions.add(ACTION_QUICKSEEK_FORWARD)
        } else {
            actions.add(ACTION_QUICKSEEK_FORWARD_DISABLED)
        }

        if (closeActionEnabled) {
            actions.add(ACTION_CLOSE)
        }

        return actions
    }

    /**
     * Taps on disabled keys match no branch and are ignored, as is every tap when there is no
     * active playback.
     */
    override fun onCustomAction(player: Player, action: String, intent: Intent) {
        val playback = core.activePlayback ?: return
        when (action) {
            ACTION_PLAY -> {
                // An idle playback is reloaded through the core instead of being resumed.
                if (playback.isIdle) {
                    core.load()
                } else {
                    playback.play()
                }
            }
            ACTION_PAUSE -> playback.pause()
            ACTION_STOP -> playback.stop()
            ACTION_QUICKSEEK_FORWARD -> manager.seekForward(core)
            ACTION_QUICKSEEK_BACKWARD -> manager.seekBackward(core)
            ACTION_CLOSE -> closePlayback()
        }
    }

    /**
     * Live streams without DVR are stopped and others only paused, then the active container, if
     * any, is told to close the notification; nothing happens without an active playback.
     */
    private fun closePlayback() {
        core.activePlayback?.let {
            if (it.isLiveWithoutDvr()) {
                it.stop()
            } else {
                it.pause()
            }
            // Fully qualified because the imported InternalEvent is the io.meltaria one, not this
            // package's.
            core.activeContainer?.trigger(
                com.selvoro.video.player.base.InternalEvent.DID_REQUEST_CLOSE_NOTIFICATION.value
            )
        }
    }
}
