package com.selvoro.receitasmobile.home.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.ThemeColors
import com.selvoro.receitasmobile.home.viewmodel.BalloonPosition
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.skydoves.balloon.compose.BalloonWindow

/**
 * The balloon's two pages (pointing up, then down), one dot each: the button moves to the next
 * page, and on the last one closes the balloon. [page] is kept by the caller, since the balloon's
 * window and its content are built anew when the balloon moves.
 */
@Composable
fun SimpleBalloonPageIndicatorComposeView(balloon: BalloonWindow, model: HomeViewModel, page: Int, onNextPage: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = if (page == 0) "Toque no ícone para salvar a receita" else "Suas receitas salvas ficam no seu perfil",
            color = ThemeColors.navy,
            style = AppTypography.textStyle
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(top = 12.dp)) {
            repeat(PAGES) { index ->
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (index == page) ThemeColors.blush else ThemeColors.peach)
                )
            }
        }
        TextButton(onClick = {
            if (page < PAGES - 1) {
                onNextPage()
                model.showBalloon(BalloonPosition.Bottom)
            } else {
                balloon.dismiss()
                model.hideBalloon()
            }
        }) {
            Text(text = if (page < PAGES - 1) "Próximo" else "Entendi", color = ThemeColors.blush)
        }
    }
}

private const val PAGES = 2
