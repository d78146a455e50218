/*
 * Builds the Compose font families for the theme: two from the app's FontResources and one from
 * the playkit tokens R class. Text asking for a weight takes the Font entry declared with that
 * weight in its family.
 */
package com.selvoro.receitasmobile.coreui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.selvoro.playkit.tokens.R
import com.selvoro.receitasmobile.coreui.FontResources

/**
 * Only a bold face is declared, so every weight asked of this family comes from that one resource.
 */
val GopherDisplayFont: FontFamily =
    FontFamily(
        Font(
            resId = FontResources.gopher_display_bold,
            weight = FontWeight.Bold,
        ),
    )

val GlobotipoFont: FontFamily =
    FontFamily(
        Font(
            resId = FontResources.globotipo_ui_regular,
            weight = FontWeight.Normal,
        ),
        Font(
            resId = FontResources.globotipo_ui_bold,
            weight = FontWeight.Bold,
        ),
        Font(
            resId = FontResources.globotipo_ui_semibold,
            weight = FontWeight.SemiBold,
        ),
    )

/**
 * Declares regular and bold only; it has no semibold entry.
 */
val PlaykitFont: FontFamily =
    FontFamily(
        Font(
            resId = R.font.playkit_opensans_bold,
            weight = FontWeight.Bold,
        ),
        Font(
            resId = R.font.playkit_opensans_regular,
            weight = FontWeight.Normal,
        ),
    )
