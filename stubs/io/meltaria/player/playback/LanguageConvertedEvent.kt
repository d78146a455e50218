// Stand-in for the Meltaria player framework's LanguageConvertedEvent (outside code): a track language and what it was converted to.
package io.meltaria.player.playback

class LanguageConvertedEvent(
    val languageMapping: Map<String, String>?,
    val trackLanguage: String?,
    val convertedTrackLanguage: String?,
)
