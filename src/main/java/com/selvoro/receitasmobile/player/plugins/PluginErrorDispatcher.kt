package com.selvoro.receitasmobile.player.plugins

/** Hands the player's errors to its listener. */
class PluginErrorDispatcher {

    /** Keys of its options in the player options. */
    enum class Option(val value: String) {
        IS_USER_ANONYMOUS("isUserAnonymous"),
    }
}
