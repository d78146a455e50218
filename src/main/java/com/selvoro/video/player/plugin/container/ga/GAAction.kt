package com.selvoro.video.player.plugin.container.ga

/** The classic Google Analytics event actions of the player. */
enum class GAAction(val value: String) {
    PLAY("play"),
    MILESTONE("milestone")
}
