/*
 * Holds a single reusable row-scoped composable that draws a sign-up prompt. The prompt is a
 * padded row with a themed text label followed by a white arrow icon. Keeping the lambda in an
 * object means callers pass the same instance as row content.
 */
package com.selvoro.receitasmobile.login.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvoro.receitasmobile.coreui.R
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.ThemeColors

internal object ComposableSingletons {
    /**
     * Typed as a RowScope extension, so it can only be invoked inside a row scope. It nests its
     * own Row, and the icon's align modifier resolves against that inner Row.
     */
    val signUpPromptContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(6.dp)
        ) {
            Text(
                text = "Entre ou crie uma conta Acme",
                color = ThemeColors.textColor,
                fontSize = 16.sp,
                style = AppTypography.textStyle
            )
            // CenterVertically keeps the arrow level with the 16 sp label, and the 8 dp start
            // padding separates the arrow from the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = "seta branca apontando para lado direito",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                tint = Color.White
            )
        }
    }
}
