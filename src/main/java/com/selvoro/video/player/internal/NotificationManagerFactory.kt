/*
 * Builds the player notification manager as a CustomPlayerNotificationManager using the
 * application context, the given channel, description adapter and listener,
 * PlayerNotificationActions for the core and the player notification icon. The built-in transport
 * buttons are switched off and the media session token is attached.
 */
package com.selvoro.video.player.internal

import android.support.v4.media.session.MediaSessionCompat
import com.selvoro.video.player.R
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core

class NotificationManagerFactory {

    companion object

    fun createNotificationManager(
        core: Core,
        channelId: String,
        notificationListener: PlayerNotificationManager.NotificationListener,
        playerMediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
        sessionToken: MediaSessionCompat.Token
    ): PlayerNotificationManager {
        return CustomPlayerNotificationManager(
            BaseObject.applicationContext,
            channelId,
            500,
            playerMediaDescriptionAdapter,
            notificationListener,
            PlayerNotificationActions(core),
            R.drawable.ic_player_notification
        ).also {
            // Disables the built-in next, previous, rewind, fast-forward, play/pause and stop
            // buttons, along with the compact-view variants set here.
            it.setUseNextAction(false)
            it.setUseNextActionInCompactView(false)
            it.setUsePreviousAction(false)
            it.setUsePreviousActionInCompactView(false)
            it.setUseRewindAction(false)
            it.setUseRewindActionInCompactView(false)
            it.setUseFastForwardAction(false)
            it.setUseFastForwardActionInCompactView(false)
            it.setUsePlayPauseActions(false)
            it.setUseStopAction(false)
            // Links the notification to the media session identified by the token.
            it.setMediaSessionToken(sessionToken)
        }
    }
}
