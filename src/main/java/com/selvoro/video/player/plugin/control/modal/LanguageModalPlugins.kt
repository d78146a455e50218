/*
 * Defines the settings entries for audio and subtitles, which read tracks straight from the core's
 * active playback and write the user's choice back to it. Every value is a getter, so it reflects
 * whichever playback is active when it is asked.
 */
package com.selvoro.video.player.plugin.control.modal

import com.selvoro.video.player.R
import com.selvoro.video.player.internal.ModalPluginBase
import io.meltaria.player.components.Core
import io.meltaria.player.components.LanguageInfo
import io.meltaria.player.components.SubtitleLanguage

/** The settings modal's audio language entry: the active playback's audio tracks. */
internal class AudioLanguageModalPlugin(core: Core) : ModalPluginBase(core, "audioLanguageModalPlugin") {
    override val labelResId: Int get() = R.string.player_settings_audio
    override val idResource: Int get() = R.id.player_settings_audio
    override val options: Set<LanguageInfo> get() = core.activePlayback?.availableAudios.orEmpty()
    /**
     * Falls back to the first track when the selected audio is not among the options, and to a
     * LanguageInfo with an empty language when there are no tracks.
     */
    override val selectedOption: LanguageInfo
        get() = options.firstOrNull { it.language == core.activePlayback?.selectedAudio } ?: options.firstOrNull() ?: LanguageInfo("")

    override fun onSelectOption(languageInfo: LanguageInfo) {
        // With no active playback the choice is dropped.
        core.activePlayback?.selectedAudio = languageInfo.language
    }
}

/** The settings modal's subtitle entry: the active playback's text tracks and "off". */
internal class SubtitleLanguageModalPlugin(core: Core) : ModalPluginBase(core, "subtitleLanguageModalPlugin") {
    override val labelResId: Int get() = R.string.player_settings_subtitle
    override val idResource: Int get() = R.id.player_settings_subtitle
    override val options: Set<LanguageInfo> get() = core.activePlayback?.availableSubtitles.orEmpty()
    /**
     * A selection that matches none of the listed tracks, or no selection at all, shows as OFF, so
     * OFF does not need to be among the options.
     */
    override val selectedOption: LanguageInfo
        get() = options.firstOrNull { it.language == core.activePlayback?.selectedSubtitle } ?: LanguageInfo(SubtitleLanguage.OFF.value)

    override fun onSelectOption(languageInfo: LanguageInfo) {
        core.activePlayback?.selectedSubtitle = languageInfo.language
    }
}
