/*
 * Draws the full-screen white empty state for the recipe book. A fixed title sits at the top-left.
 * Below it, a nested full-size column centres a single message in whatever space the title leaves.
 */
package com.selvoro.receitasmobile.saverecipe.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.ThemeColors

@Composable
fun BookRecipeEmptyStateLayout() = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(ThemeColors.white)
) {
    // The padding sets the title's inset and the 22dp gap above the message area. The title is
    // graphite, unlike the ink-coloured message.
    Text(
        text = "livro de receitas",
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 22.dp),
        color = ThemeColors.graphite,
        fontSize = 24.sp,
        style = AppTypography.textStyle
    )
    // Inside a Column, fillMaxSize only gets the height left after the title. Centre arrangement
    // therefore places the message in the middle of that remaining area, not the whole screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // align(CenterHorizontally) repeats the parent's horizontalAlignment. textAlign still
        // matters because it centres each line if the message wraps.
        Text(
            text = "nenhuma receita salva",
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = ThemeColors.ink,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            style = AppTypography.textStyle
        )
    }
}
