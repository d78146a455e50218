/*
 * Keeps a player notification in step with the core's active playback, and uses that notification
 * to run a foreground service while the app is in the foreground. Core events drive the flow: a
 * change of active playback rebinds listeners on the new container and playback, player setup
 * attaches the resolved player to a notification manager that is built on demand, and chromeless
 * or background-disabled options release it. In the background, a paused or stopped playback
 * starts an RTC alarm whose broadcast releases the notification; seeking, playing or returning to
 * the foreground cancels that alarm. The manager, adapter, token, video info and background flag
 * are shared by all these callbacks.
 */
package com.selvoro.video.player.internal

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat

import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.plugin.core.notification.MediaNotificationService
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil

import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.extensions.isChromeless
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/**
 * The notification manager factory and time provider can be injected and have defaults. The plugin
 * passes itself to the manager as its NotificationListener.
 */
internal class MediaNotificationPlugin(
    core: Core,
    private val playerNotificationManagerFactory: NotificationManagerFactory = NotificationManagerFactory(),
    private val timeProvider: TimeProvider = SystemTimeProvider()
) : CorePlugin(core, name = "MediaNotificationPlugin"), PlayerNotificationManager.NotificationListener {

    companion object {
        val entry = PluginEntry.Core(
            "MediaNotificationPlugin",
            MediaNotificationPluginFactory
        )
    }

    /**
     * Null means there is no notification. Only ensureNotificationManager sets it, and only
     * releaseNotificationManager clears it.
     */
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * Non-null only while this plugin has an auto-dismiss alarm pending;
     * scheduleAutoDismissIfNeeded checks it so that it does not schedule a second one.
     */
    private var dismissIntent: PendingIntent? = null
    private var mediaDescriptionAdapter: NotificationDescriptionAdapter? = null
    /**
     * Kept when the manager is released, so a newly built adapter gets the last loaded info in
     * attachPlayer.
     */
    private var videoInfo: PlayerVideoInfo? = null
    /**
     * The manager cannot be built until MEDIA_SESSION_TOKEN has delivered a token.
     */
    private var mediaSessionToken: MediaSessionCompat.Token? = null
    /**
     * While true, no manager is built and no foreground service is started; auto-dismiss and
     * pauseOrStopPlayback only act while it is true.
     */
    private var inBackground: Boolean = false
    /**
     * Holds what startForegroundService returned, so a failed start is retried on the next ongoing
     * post; it is reset when the notification is cancelled.
     */
    private var serviceStarted: Boolean = false

    private val alarmManager = applicationContext.getSystemService(
        Context.ALARM_SERVICE
    ) as AlarmManager

    /**
     * These ids are stopped on each rebind so that an earlier playback or container stops driving
     * the notification.
     */
    private val playbackListenerIds = ArrayList<String>()
    private val containerListenerIds = ArrayList<String>()

    /**
     * Receives the auto-dismiss alarm broadcast. It is registered in init and unregistered in
     * destroy.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            releaseNotificationManager()
        }
    }

    init {
        listenTo(core, InternalEvent.WILL_LOAD_SOURCE.value) {
            if (isChromelessOptions()) {
                releaseNotificationManager()
            }
        }

        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            bindEvents()
        }

        listenTo(core, InternalEvent.WILL_DESTROY_VIEW.value) {
            releaseNotificationManager()
        }

        // A null state also counts as not playing, so the countdown starts when there is no active
        // playback.
        listenTo(core, InternalEvent.DID_ENTER_BACKGROUND.value) {
            inBackground = true
            val state = core.activePlayback?.state
            if (state != Playback.State.PLAYING && state != Playback.State.STALLING) {
                scheduleAutoDismiss()
            }
            invalidateDelayed()
        }

        listenTo(core, InternalEvent.DID_ENTER_FOREGROUND.value) {
            inBackground = false
            cancelDismissIntent()
            invalidateDelayed()
        }

        // When options are chromeless, the notification is released and playback is paused or
        // stopped (this only happens in the background). Otherwise a missing manager is attached
        // again.
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value) {
            if (isChromelessOptions()) {
                releaseNotificationManager()
                pauseOrStopPlayback()
            } else {
                attachPlayerIfMissing()
            }
        }

        listenTo(core, PlayerInternalEvent.MEDIA_SESSION_TOKEN.value) {
            updateMediaSessionToken(it)
        }

        // The action must match the Intent built in scheduleAutoDismiss, or the alarm would never
        // reach this receiver.
        applicationContext.registerReceiver(dismissReceiver, IntentFilter("player.plugin.core.auto.dismiss.action"))
    }

    private fun cancelDismissIntent() {
        dismissIntent?.let { alarmManager.cancel(it) }
        dismissIntent = null
    }

    private fun releaseNotificationManager() {
        // The player is detached from the manager before the reference is dropped, and any pending
        // alarm is cancelled, so no timer is left to release a later notification.
        notificationManager?.setPlayer(null)
        notificationManager = null
        mediaDescriptionAdapter = null
        cancelDismissIntent()
    }

    // Releases the notification five minutes from now unless the alarm is cancelled first
    private fun scheduleAutoDismiss() {
        // The request code and action are the same each time, so FLAG_UPDATE_CURRENT reuses one
        // matching PendingIntent. FLAG_IMMUTABLE is only added from API 23, where it exists.
        dismissIntent = PendingIntent.getBroadcast(
            applicationContext, 0,
            Intent("player.plugin.core.auto.dismiss.action"),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // RTC wall-clock time. For example, if the provider returns 1,000,000, the alarm fires at
        // 1,300,000.
        val time = timeProvider.stallingTimeMillis + 300000L

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
            // versions use set.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, time, dismissIntent)
        } else {
            alarmManager.set(AlarmManager.RTC, time, dismissIntent)
        }
    }

    /**
     * Does nothing while a manager already exists, in the background, or before a token arrives.
     * The low-importance channel is created before the manager that posts to it.
     */
    private fun ensureNotificationManager() {
        val token = mediaSessionToken

        if (notificationManager == null && !inBackground && token != null) {
            NotificationUtil.createNotificationChannel(
                applicationContext, "player.plugin.core.notification",
                R.string.notification_channel_name, R.string.notification_channel_description,
                NotificationUtil.IMPORTANCE_LOW
            )

            val adapter = NotificationDescriptionAdapter(core)
            notificationManager = playerNotificationManagerFactory.createNotificationManager(
                core, "player.plugin.core.notification", this, adapter, token
            )
            mediaDescriptionAdapter = adapter
        }
    }

    /**
     * The manager is read when the delay ends, so a release within those 500 ms turns this into a
     * no-op.
     */
    private fun invalidateDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({ notificationManager?.invalidate() },
            500L)
    }

    private fun attachPlayerIfMissing() {
        if (notificationManager == null) {
            attachPlayer()
        }
    }

    /**
     * If the resolver finds no player, nothing happens. If no manager could be built, the adapter
     * and manager stay null and setPlayer is skipped; WILL_PLAY and option updates retry through
     * attachPlayerIfMissing.
     */
    private fun attachPlayer() {
        if (isChromelessOptions()) return

        core.activePlayback?.let(PlaybackPlayerResolver::resolve)?.let { player ->
            ensureNotificationManager()
            mediaDescriptionAdapter?.setVideoInfo(videoInfo)
            notificationManager?.setPlayer(player)
        }
    }

    private fun scheduleAutoDismissIfNeeded() {
        if (dismissIntent == null && inBackground) {
            scheduleAutoDismiss()
        }
    }

    /**
     * Only acts in the background. It pauses if the playback can pause, otherwise it stops.
     */
    private fun pauseOrStopPlayback() {
        val playback = core.activePlayback ?: return
        if (!inBackground) return

        if (playback.canPause) {
            playback.pause()
        } else {
            playback.stop()
        }
    }

    /**
     * A bundle without a token leaves the previous token in place.
     */
    private fun updateMediaSessionToken(data: Bundle?) {
        data?.getParcelable<MediaSessionCompat.Token>("mediaSessionToken")?.let {
            mediaSessionToken = it
        }
    }

    private fun isChromelessOptions(): Boolean {
        return ActivityResolver.getDisableBackgroundPlayback(core.options) || core.options.isChromeless()
    }

    /**
     * Listeners from the previous container are removed before the new one is bound, so a close
     * request only comes from the active container.
     */
    private fun bindContainerEvents() {
        val container = core.activeContainer ?: return
        containerListenerIds.forEach { stopListening(it) }
        containerListenerIds.clear()
        containerListenerIds.add(listenTo(container, PlayerInternalEvent.DID_REQUEST_CLOSE_NOTIFICATION.value) {
            releaseNotificationManager()
        })
    }

    private fun bindEvents() {
        bindContainerEvents()
        bindPlaybackEvents()
    }

    /**
     * With no active playback it returns before touching the listeners already bound.
     */
    private fun bindPlaybackEvents() {
        val playback = core.activePlayback ?: return
        playbackListenerIds.forEach { stopListening(it) }
        playbackListenerIds.clear()
        playbackListenerIds.add(listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) { updateVideoInfo(it) })
        playbackListenerIds.add(listenTo(playback, PlayerInternalEvent.DID_SETUP_PLAYER.value) { attachPlayer() })
        playbackListenerIds.add(listenTo(playback, PlayerInternalEvent.WILL_RELEASE_PLAYER.value) { notificationManager?.invalidate() })

        playbackListenerIds.add(listenTo(playback, Event.WILL_SEEK.value) { cancelDismissIntent() })
        playbackListenerIds.add(listenTo(playback, Event.DID_PAUSE.value) { scheduleAutoDismissIfNeeded() })
        // After a seek, the countdown is restarted only when the playback reports canPlay.
        playbackListenerIds.add(listenTo(playback, Event.DID_SEEK.value) {
            if (playback.canPlay) {
                scheduleAutoDismissIfNeeded()
            }
        })
        playbackListenerIds.add(listenTo(playback, Event.DID_STOP.value) { scheduleAutoDismissIfNeeded() })

        playbackListenerIds.add(listenTo(playback, PlayerEvent.DFP_DID_PAUSE_CONTENT.value) { notificationManager?.invalidate() })
        playbackListenerIds.add(listenTo(playback, PlayerEvent.DFP_DID_RESUME_CONTENT.value) { notificationManager?.invalidate() })
        // Starting playback cancels any pending dismissal and rebuilds the notification if it was
        // released.
        playbackListenerIds.add(listenTo(playback, Event.WILL_PLAY.value) {
            cancelDismissIntent()
            attachPlayerIfMissing()
        })
        playbackListenerIds.add(listenTo(playback, Event.PLAYING.value) { invalidateDelayed() })
    }

    /**
     * The new info reaches the adapter only on the next attachPlayer; a bundle without it keeps
     * the old value.
     */
    private fun updateVideoInfo(data: Bundle?) {
        data?.getParcelable<PlayerVideoInfo>("videoInfo")?.let {
            videoInfo = it
        }
    }

    override fun destroy() {
        super.destroy()
        releaseNotificationManager()
        applicationContext.unregisterReceiver(dismissReceiver)
    }

    /**
     * The foreground service is always stopped. Only a user dismissal in the background also
     * releases the manager and pauses or stops playback.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        MediaNotificationService.stopForegroundService(applicationContext)
        serviceStarted = false

        if (dismissedByUser && inBackground) {
            releaseNotificationManager()
            pauseOrStopPlayback()
        }
    }

    /**
     * The service is started only for an ongoing notification, at most once until cancelled, and
     * only in the foreground.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing && !serviceStarted && !inBackground) {
            serviceStarted = MediaNotificationService.startForegroundService(core, applicationContext, notificationId, notification)
        }
    }

    /**
     * Used by entry. It builds the plugin with the default notification factory and system
     * time.
     */
    private object MediaNotificationPluginFactory : Function1<Core, CorePlugin> {
        override fun invoke(core: Core): CorePlugin {
            return MediaNotificationPlugin(core)
        }
    }
}
