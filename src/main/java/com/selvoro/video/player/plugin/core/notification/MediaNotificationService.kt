/*
 * Keeps a media notification in a foreground service. startForegroundService puts the notification
 * id and notification into the shared MediaNotificationHolder before it sends the start intent.
 * onStartCommand later reads that pending pair and promotes the service to the foreground.
 * stopForegroundService sends the stop action, which leaves the foreground state and stops the
 * service.
 */
package com.selvoro.video.player.plugin.core.notification

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.os.bundleOf
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.MediaNotificationHolder
import androidx.core.content.ContextCompat
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core

internal class MediaNotificationService : Service() {
    private val holder: MediaNotificationHolder =
        DependencyGraphHolder.dependencies.getValue(MediaNotificationHolder::class).invoke() as MediaNotificationHolder

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or an unknown action does nothing.
        when (intent?.action) {
            START_FOREGROUND -> {
                // If there is no pending notification, the service is not promoted to the
                // foreground. On API 34 and later, the media playback type is passed explicitly.
                holder.pendingNotification()?.let { (notificationId, notification) ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                    } else {
                        startForeground(notificationId, notification)
                    }
                }
            }
            STOP_FOREGROUND -> {
                // Passing true also removes the notification.
                stopForeground(true)
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private const val START_FOREGROUND = "PLAYER_ANDY_START_FOREGROUND_SERVICE"
        private const val STOP_FOREGROUND = "PLAYER_ANDY_STOP_FOREGROUND_SERVICE"

        fun stopForegroundService(context: Context) {
            // Any failure to send the stop intent is ignored.
            try {
                val stopServiceIntent = Intent(context, MediaNotificationService::class.java)
                stopServiceIntent.action = STOP_FOREGROUND
                context.startService(stopServiceIntent)
            } catch (_: Exception) { }
        }

        fun startForegroundService(
            core: Core,
            context: Context,
            notificationId: Int,
            notification: Notification
        ): Boolean {
            return try {
                val holder =
                    DependencyGraphHolder.dependencies.getValue(MediaNotificationHolder::class).invoke() as MediaNotificationHolder
                // This must happen before the intent is sent, because the service reads the holder
                // when the command arrives.
                holder.setPendingNotification(notificationId to notification)

                val startIntent = Intent(context, MediaNotificationService::class.java)
                startIntent.action = START_FOREGROUND
                ContextCompat.startForegroundService(context, startIntent)
                true
            } catch (e: Exception) {
                // On failure, the stack trace is reported to the core under the message key and
                // the method returns false. A true result only means the start intent was sent.
                core.trigger(InternalEvent.START_FOREGROUND_SERVICE_ERROR.value, bundleOf("message" to e.stackTraceToString()))
                false
            }
        }
    }
}
