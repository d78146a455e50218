package com.selvoro.video.player.plugin.core.drawer

/** How the drawer covers the video (all of it or part of it) and whether its header shows a title. */
sealed class DrawerStyle {
    sealed class FullImmersion : DrawerStyle() {
        object WithTitle : FullImmersion()
        object NoHeader : FullImmersion()
    }

    sealed class PartialImmersion : DrawerStyle() {
        object WithTitle : PartialImmersion()
        object NoHeader : PartialImmersion()
    }
}
