package com.selvoro.video.player.internal

import io.meltaria.player.components.LanguageInfo
import io.meltaria.player.components.SubtitleLanguage

/**
 * Languages with the same rank sort by code and then by role, so "eng" comes before "spa".
 */
internal fun Set<LanguageInfo>.sortLanguages() = sortedWith(
    compareBy(
        { languageRank(it.language) },
        { it.language },
        { it.role }
    )
)

// The "off" option comes first, then Portuguese variants, then every other language
private fun languageRank(language: String): Int = when (language) {
    SubtitleLanguage.OFF.value -> 0
    "por" -> 1
    "pt-PT" -> 2
    else -> 3
}

/**
 * Hyphens are removed before "PT" is replaced, so "pt-PT" becomes "ptPortugal".
 */
internal fun String.toDisplayName(): String = replace("-", "").replace("PT", "Portugal")
