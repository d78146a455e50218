package com.selvoro.video.player

/** The intent actions the player sends to the app's activity. */
enum class PlayerAction(val value: String) {
    NOTIFICATION_CLICKED("com.selvoro.video.player.action.NOTIFICATION_CLICKED")
}
