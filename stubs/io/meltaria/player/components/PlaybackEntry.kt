// Stand-in for the Meltaria player framework's PlaybackEntry (outside code): a playback's name, what it plays and how it is made.
package io.meltaria.player.components

import io.meltaria.player.base.Options

class PlaybackEntry(
    val name: String,
    val supportsSource: (source: String, mimeType: String?) -> Boolean,
    val factory: (source: String, mimeType: String?, options: Options) -> Playback,
)
