/*
 * Builds the picture-in-picture control buttons and handles their taps. Every action is created
 * once, at construction, as a RemoteAction whose PendingIntent broadcasts an Intent carrying only
 * that action string. getRemoteActions picks which of these actions to show from the current
 * playback state. handleAction takes such an Intent back and drives the active playback or the
 * quick-seek helper. The two disabled quick-seek actions can be shown, but they are neither in the
 * intent filter nor handled.
 */
package com.selvoro.video.player.internal

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import com.selvoro.video.player.R
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback

/**
 * Both collaborators have defaults, so the no-argument form uses the application context and a
 * fresh QuickSeekHelper. The context must already be usable when the instance is built, because
 * every action is created in the initializer.
 */
internal class PipRemoteActions(
        private val appContext: Context = BaseObject.applicationContext,
        private val notificationManager: QuickSeekHelper = QuickSeekHelper()
) {

    /**
     * Maps every action string, enabled or disabled, to its RemoteAction. getRemoteActions relies
     * on each id from getActionIds being a key here.
     */
    private val remoteActions = buildActionMap(appContext)

    /**
     * Lists only the five actions that handleAction responds to. The two disabled quick-seek
     * actions are left out, so their broadcasts do not match this filter.
     */
    fun createIntentFilter() =
            IntentFilter().apply {
                addAction(ACTION_PLAY)
                addAction(ACTION_PAUSE)
                addAction(ACTION_STOP)
                addAction(ACTION_QUICKSEEK_BACKWARD)
                addAction(ACTION_QUICKSEEK_FORWARD)
            }

    fun getRemoteActions(playback: Playback): List<RemoteAction> {
        // The !! cannot fail, because getActionIds only yields keys present in remoteActions. The
        // same RemoteAction instances are returned on every call.
        return getActionIds(playback).map { remoteActions[it]!! }.toList()
    }

    /**
     * Title and content description use the same string. Icons and intents come from the passed
     * context while labels come from appContext; these are the same object, because the
     * initializer passes appContext.
     */
    private fun buildActionMap(context: Context) =
            mutableMapOf(
                    ACTION_PLAY to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_baseline_play_32
                                            ),
                                            appContext.getString(R.string.play),
                                            appContext.getString(R.string.play),
                                            buildPendingIntent(ACTION_PLAY, context)
                                    ),
                    ACTION_PAUSE to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_baseline_pause_32
                                            ),
                                            appContext.getString(R.string.pause),
                                            appContext.getString(R.string.pause),
                                            buildPendingIntent(ACTION_PAUSE, context)
                                    ),
                    ACTION_STOP to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_baseline_stop_32
                                            ),
                                            appContext.getString(R.string.stop),
                                            appContext.getString(R.string.stop),
                                            buildPendingIntent(ACTION_STOP, context)
                                    ),
                    ACTION_QUICKSEEK_FORWARD to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_quick_seek_hint_forward
                                            ),
                                            appContext.getString(R.string.quickseek_forward),
                                            appContext.getString(R.string.quickseek_forward),
                                            buildPendingIntent(ACTION_QUICKSEEK_FORWARD, context)
                                    ),
                    ACTION_QUICKSEEK_FORWARD_DISABLED to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_quick_seek_hint_forward_disabled
                                            ),
                                            appContext.getString(R.string.quickseek_forward_disabled),
                                            appContext.getString(R.string.quickseek_forward_disabled),
                                            buildPendingIntent(
                                                    ACTION_QUICKSEEK_FORWARD_DISABLED,
                                                    context
                                            )
                                    ),
                    ACTION_QUICKSEEK_BACKWARD to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_quick_seek_hint_backward
                                            ),
                                            appContext.getString(R.string.quickseek_backward),
                                            appContext.getString(R.string.quickseek_backward),
                                            buildPendingIntent(ACTION_QUICKSEEK_BACKWARD, context)
                                    ),
                    ACTION_QUICKSEEK_BACKWARD_DISABLED to
                            RemoteAction(
                                            Icon.createWithResource(
                                                    context,
                                                    R.drawable.ic_quick_seek_hint_backward_disabled
                                            ),
                                            appContext.getString(R.string.quickseek_backward_disabled),
                                            appContext.getString(R.string.quickseek_backward_disabled),
                                            buildPendingIntent(
                                                    ACTION_QUICKSEEK_BACKWARD_DISABLED,
                                                    context
                                            )
                                    )
            )

    /**
     * Does nothing when the core has no active playback or the Intent has no action. Any other
     * action string, including the disabled quick-seek ones, matches no branch and is ignored.
     */
    fun handleAction(core: Core, intent: Intent) {
        core.activePlayback?.let { playback ->
            intent.action?.let { action ->
                when (action) {
                    ACTION_PLAY -> playback.play()
                    ACTION_STOP -> playback.stop()
                    ACTION_PAUSE -> playback.pause()
                    // Quick seek goes through the helper with the whole core, not just the
                    // playback.
                    ACTION_QUICKSEEK_BACKWARD -> notificationManager.seekBackward(core)
                    ACTION_QUICKSEEK_FORWARD -> notificationManager.seekForward(core)
                }
            }
        }
    }

    /**
     * Examples: content that can pause and can seek backward but not forward gives
     * [QUICKSEEK_BACKWARD, PAUSE, QUICKSEEK_FORWARD_DISABLED]. A paused ad gives [PLAY]. An ad in
     * any other state, or any playback in ERROR, gives an empty list.
     */
    private fun getActionIds(playback: Playback) =
            when {
                isInErrorState(playback) -> emptyList()
                else ->
                    mutableListOf<String>().apply {
                        // Content always gets exactly three entries, ordered back, middle,
                        // forward. The disabled variant takes a seek slot when that direction is
                        // unavailable.
                        if (isContent(playback)) {
                            add(
                                    if (notificationManager.canSeekBackward(playback)) {
                                        ACTION_QUICKSEEK_BACKWARD
                                    } else {
                                        ACTION_QUICKSEEK_BACKWARD_DISABLED
                                    }
                            )
                            add(
                                    if (!playback.canPlay) {
                                        if (playback.canPause) {
                                            ACTION_PAUSE
                                        } else {
                                            ACTION_STOP
                                        }
                                    } else {
                                        ACTION_PLAY
                                    }
                            )
                            add(
                                    if (notificationManager.canSeekForward(playback)) {
                                        ACTION_QUICKSEEK_FORWARD
                                    } else {
                                        ACTION_QUICKSEEK_FORWARD_DISABLED
                                    }
                            )
                        } else if (isPaused(playback)) {
                            add(ACTION_PLAY)
                        }
                    }
            }

    private fun isInErrorState(playback: Playback): Boolean {
        return playback.state == Playback.State.ERROR
    }

    private fun isContent(playback: Playback): Boolean {
        return playback.mediaType != Playback.MediaType.AD
    }

    private fun isPaused(playback: Playback): Boolean {
        return playback.state == Playback.State.PAUSED
    }

    /**
     * Every action uses request code 0. The PendingIntents stay distinct because their Intents
     * differ by action, and FLAG_UPDATE_CURRENT reuses an existing match instead of creating
     * another. An explicit mutability flag is required when targeting Android 12 or later.
     */
    private fun buildPendingIntent(action: String, context: Context): PendingIntent {
        val intent = Intent(action)
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Each string here serves at once as a map key, an Intent action and an intent filter entry.
     */
    companion object {
        const val ACTION_PLAY = "com.selvoro.video.player.pip.play"
        const val ACTION_PAUSE = "com.selvoro.video.player.pip.pause"
        const val ACTION_STOP = "com.selvoro.video.player.pip.stop"
        const val ACTION_QUICKSEEK_FORWARD = "com.selvoro.video.player.pip.quickseek.forward"
        const val ACTION_QUICKSEEK_FORWARD_DISABLED =
                "com.selvoro.video.player.pip.quickseek.forward.disabled"
        const val ACTION_QUICKSEEK_BACKWARD = "com.selvoro.video.player.pip.quickseek.backward"
        const val ACTION_QUICKSEEK_BACKWARD_DISABLED =
                "com.selvoro.video.player.pip.quickseek.backward.disabled"
    }
}
