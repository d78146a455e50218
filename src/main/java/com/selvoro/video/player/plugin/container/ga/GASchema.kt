package com.selvoro.video.player.plugin.container.ga

/** The classic Google Analytics hit parameters the player reads back. */
object GASchema {
    enum class GACustomParamIds(val id: String) {
        EVENT_ACTION("ea")
    }
}
