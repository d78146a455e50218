/*
 * Holds the app's Compose text styles as fixed TextStyle values: the title uses GopherDisplayFont,
 * bold at 20sp, and the rest use GlobotipoFont, with textStyle and bodyStyle given the same 14sp.
 */
package com.selvoro.receitasmobile.coreui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles under the names the screens use. */
object AppTypography {
    val titleStyle = TextStyle(fontFamily = GopherDisplayFont, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    val subtitle = TextStyle(fontFamily = GlobotipoFont, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    val textStyle = TextStyle(fontFamily = GlobotipoFont, fontSize = 14.sp)
    val bodyStyle = TextStyle(fontFamily = GlobotipoFont, fontSize = 14.sp)
}
