/*
 * Declares the app's colours as fully opaque ARGB constants, then re-exports a subset through
 * ThemeColors so screens read them from one object by the names used there.
 */
package com.selvoro.receitasmobile.coreui.theme

import androidx.compose.ui.graphics.Color

val Cream = Color(0xFF822352)
val Gold = Color(0xFFA5147D)
val Sand = Color(0xFF8C0F6A)
val Sage = Color(0xFF720051)
val Mint = Color(0xFF78004F)
val Peach = Color(0xFFFFBFEB)
val Blush = Color(0xFFB50080)
val Coral = Color(0xFFFFC329)
/**
 * Apricot repeats Coral's value, and Ink repeats Charcoal's; each is a separate constant, so
 * editing one leaves its twin unchanged.
 */
val Apricot = Color(0xFFFFC329)
val Slate = Color(0xFF9F9F9F)
val Stone = Color(0xFF6E727A)
val Ash = Color(0xFF555555)
val Charcoal = Color(0xFF2F3134)
val White = Color(0xFFFFFFFF)
val Silver = Color(0xFFE7E8EA)
val Pewter = Color(0xFFEEEEEE)
val Rose = Color(0xFFFFDAD7)
val Ink = Color(0xFF2F3134)
val Black = Color(0xFF000000)
val Graphite = Color(0xFF333333)
val Navy = Color(0xFF181818)
val Lemon = Color(0xFFF5F6F7)
val Lavender = Color(0xFFB1B5BE)

/** The palette under the names the screens use. */
object ThemeColors {
    val white = White
    val ink = Ink
    val charcoal = Charcoal
    val mint = Mint
    val peach = Peach
    val blush = Blush
    val navy = Navy
    // graphite has its own value and does not reuse the top-level Graphite, so editing Graphite
    // does not change it.
    val graphite = Color(0xFF3C3C3C)
    val textColor = White
}
