package com.selvoro.receitasmobile.player.model

/** What a video asks of the viewer before it plays. */
object MediaRestriction {

    /** The viewer's sign-in state, given to the player as the option userStatus. */
    enum class UserStatus { LOGGED_IN, ANONYMOUS }
}
