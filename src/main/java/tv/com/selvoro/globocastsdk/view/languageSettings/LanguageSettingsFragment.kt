/*
 * Builds a one-shot dialog from the current cast playback's language settings. It offers each
 * audio track, each subtitle and a last row for no subtitle, then applies the row that was tapped.
 */
package tv.com.selvoro.globocastsdk.view.languageSettings

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.cast.CastManager

/**
 * Picks the cast media's audio and subtitle language from what the device reports.
 */
class LanguageSettingsFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val playback = CastManager.getPlayback()
        val settings = playback.getLanguageSettings()
        // With no settings, both lists are empty and only the no-subtitle row is left.
        val audio = settings?.audioSettings.orEmpty()
        val subtitles = settings?.subtitleSettings.orEmpty()
        // Rows run audio first, then subtitles, then one no-subtitle row.
        val labels = audio.map { "Áudio: ${it.language}" } + subtitles.map { "Legenda: ${it.language}" } + "Sem legenda"
        return AlertDialog.Builder(requireContext())
            .setItems(labels.toTypedArray()) { _, which ->
                when {
                    // With 2 audio and 3 subtitle rows, rows 0–1 pick audio, rows 2–4 pick
                    // subtitle index row minus 2, and row 5 clears the subtitle.
                    which < audio.size -> playback.setAudioLanguage(audio[which])
                    which < audio.size + subtitles.size -> playback.setSubtitleLanguage(subtitles[which - audio.size])
                    else -> playback.setSubtitleLanguage(null)
                }
            }
            .create()
    }
}
