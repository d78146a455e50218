// Stand-in for the Meltaria player framework's Loader (outside code): the process-wide registry of plugins and playbacks.
package io.meltaria.player.plugin

import io.meltaria.player.components.PlaybackEntry

object Loader {

    /** The MIME type for which the internal audio plugins replace the registered ones. */
    const val AUDIO_MIME_TYPE = "audio"

    private val plugins = LinkedHashMap<String, PluginEntry>()
    private val audioPlugins = LinkedHashMap<String, PluginEntry>()
    private val playbackEntries = LinkedHashMap<String, PlaybackEntry>()

    val playbacks: List<PlaybackEntry> get() = playbackEntries.values.toList()

    /** A later entry with the same name replaces the earlier one. */
    fun register(entry: PluginEntry): Boolean {
        plugins[entry.name] = entry
        return true
    }

    fun register(entry: PlaybackEntry): Boolean {
        playbackEntries[entry.name] = entry
        return true
    }

    fun registerInternalAudioPlugin(entry: PluginEntry): Boolean {
        audioPlugins[entry.name] = entry
        return true
    }

    fun unregisterPlugin(name: String): Boolean = plugins.remove(name) != null

    fun unregisterPlayback(name: String): Boolean = playbackEntries.remove(name) != null

    private fun entriesFor(mimeType: String?) =
        (if (mimeType == AUDIO_MIME_TYPE) audioPlugins else plugins).values

    fun corePlugins(mimeType: String?): List<PluginEntry.Core> = entriesFor(mimeType).filterIsInstance<PluginEntry.Core>()

    fun containerPlugins(mimeType: String?): List<PluginEntry.Container> =
        entriesFor(mimeType).filterIsInstance<PluginEntry.Container>()
}
