/*
 * Turns free text into lowercase ASCII tokens for tracking: NFD decomposition strips accents,
 * other symbols are dropped, and null input yields an empty string.
 */
package com.selvoro.receitasmobile.tracking

import java.text.Normalizer
import java.util.Locale

fun CharSequence?.slugify(): String {
    if (this != null) {
        // Every space is removed before the underscore step, so "Pão-de-Queijo / Mineiro" becomes
        // "paodequeijomineiro".
        var name = this
            .toString()
            .replace("/", "")
            .replace("-", "")
            .replace("-", " ")
            .replace(" ", "")
            .removeDiacritics()
            .replace("[^(A-Za-z0-9\\.\\_\\,) ]".toRegex(), "")
            .replace(" ", "_")
        return name.lowercase(Locale.getDefault())
    }
    return ""
}

fun CharSequence?.normalizeTitle(): String {
    if (this != null) {
        // Here spaces become underscores: "Bolo + Café - Fácil" gives "bolo_mais_cafe_facil".
        var name = this
            .toString()
            .replace("/", " ")
            .replace("+", "mais")
            .replace(" - ", " ")
            .replace("-", " ")
            .removeDiacritics()
            .replace("[^(A-Za-z0-9\\.\\_) ]".toRegex(), "")
            .replace(" ", "_")
        return name.lowercase(Locale.getDefault())
    }
    return ""
}

fun CharSequence.removeDiacritics(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(diacriticsRegex, "")

/**
 * Built once and reused by every removeDiacritics call.
 */
private val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/** A screen or title as the ad targeting takes it: slugified. */
fun normalizeText(text: CharSequence?): String = text.slugify()
