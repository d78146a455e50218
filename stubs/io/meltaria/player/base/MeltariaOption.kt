// Stand-in for the Meltaria player framework's MeltariaOption (outside code): option keys
package io.meltaria.player.base

enum class MeltariaOption(val value: String) {
    DEFAULT_AUDIO("defaultAudio"),
    DEFAULT_SUBTITLE("defaultSubtitle"),
    MEDIA_CONTROL_PLUGINS("mediaControlPlugins"),
    POSTER("poster"),
    START_AT("startAt")
}
