package com.selvoro.video.player.util

import android.content.Context
import io.meltaria.player.components.LanguageInfo
import java.util.Locale

/** Names a track's language ("pt-BR", "en") in the language the app is shown in. */
class LocaleWrapper(private val context: Context) {

    fun displayLanguage(language: String): String {
        val appLocale = context.resources.configuration.locales[0]
        return Locale.forLanguageTag(language).getDisplayLanguage(appLocale).replaceFirstChar { it.titlecase(appLocale) }
    }

    fun displayLanguage(languageInfo: LanguageInfo): String = displayLanguage(languageInfo.language)
}
