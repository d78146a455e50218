// Stand-in for the Meltaria player framework's SubtitleLanguage (outside code).
package io.meltaria.player.components

enum class SubtitleLanguage(val value: String) {
    OFF("off")
}
