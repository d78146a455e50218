package com.selvoro.video.player.internal

import android.app.Notification

/** Hands the notification to post from the plugin to the foreground service that posts it. */
internal class MediaNotificationHolder {

    private var pending: Pair<Int, Notification>? = null

    fun setPendingNotification(notification: Pair<Int, Notification>) {
        pending = notification
    }

    fun pendingNotification(): Pair<Int, Notification>? = pending
}
