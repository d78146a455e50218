// Stand-in for the Meltaria player framework's LanguageInfo (outside code): an audio or subtitle track's language and role.
package io.meltaria.player.components

data class LanguageInfo(val language: String, val role: String? = null)
