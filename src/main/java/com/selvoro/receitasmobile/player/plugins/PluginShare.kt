package com.selvoro.receitasmobile.player.plugins

/** The player's share button. */
class PluginShare {

    /** Keys of the share options in the player options. */
    enum class Options(val value: String) {
        MESSAGE("shareMessage"),
        SHOW_SHARE("showShare"),
        URL("shareUrl"),
        APP_NAME("appName"),
    }
}
