/*
 * Holds the audio and subtitle language lists and finds the selected entry in each.
 */
package app.media

class TrackSettings(
    val audioSettings: List<Language>,
    val subtitleSettings: List<Language>
) {
    /**
     * Returns the first selected entry, or null when the list is empty or has no selected entry.
     */
    fun findSelectedAudio() = audioSettings.firstOrNull { it.selected }
    fun findSelectedSubtitle() = subtitleSettings.firstOrNull { it.selected }

    /**
     * Two settings match when both lists are equal in order; Language compares by id only, so
     * differing selected flags still match.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? TrackSettings)?.let {
            audioSettings == it.audioSettings && subtitleSettings == it.subtitleSettings
        } ?: super.equals(other)
    }

    override fun hashCode() = audioSettings.hashCode() * 31 + subtitleSettings.hashCode()

}
