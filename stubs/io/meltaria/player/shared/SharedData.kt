// Stand-in for the Meltaria player framework's SharedData (outside code): values the plugins of one container share.
package io.meltaria.player.shared

class SharedData {
    val sharedData: MutableMap<String, Any> = mutableMapOf()
}
