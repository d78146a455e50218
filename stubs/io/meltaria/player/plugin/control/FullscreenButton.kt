// Stand-in for the Meltaria player framework's FullscreenButton (outside code): only its plugin name is used.
package io.meltaria.player.plugin.control

object FullscreenButton {
    const val name = "fullscreenButton"
}
