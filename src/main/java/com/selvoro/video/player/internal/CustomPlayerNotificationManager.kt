package com.selvoro.video.player.internal

import android.content.Context
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.R as ExoR

/** ExoPlayer's notification manager with the player's own actions and small icon, and the library's icons for the rest. */
internal class CustomPlayerNotificationManager(
    context: Context,
    channelId: String,
    notificationId: Int,
    mediaDescriptionAdapter: MediaDescriptionAdapter,
    notificationListener: NotificationListener,
    customActionReceiver: CustomActionReceiver,
    smallIconResourceId: Int
) : PlayerNotificationManager(
    context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver,
    smallIconResourceId,
    ExoR.drawable.exo_notification_play, ExoR.drawable.exo_notification_pause, ExoR.drawable.exo_notification_stop,
    ExoR.drawable.exo_notification_rewind, ExoR.drawable.exo_notification_fastforward,
    ExoR.drawable.exo_notification_previous, ExoR.drawable.exo_notification_next, null
)
