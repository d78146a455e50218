// Stand-in for the Meltaria player framework's EventData (outside code): bundle keys
package io.meltaria.player.base

enum class EventData(val value: String) {
    ACTION("action")
}
