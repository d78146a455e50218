/*
 * Drives an onboarding tooltip balloon from the home view model's balloonState LiveData. One
 * remembered builder holds the balloon's look, a Show state moves the balloon window and sets the
 * arrow for the Top or other position, and Hide dismisses it. The window exists only after the
 * Balloon composable reports it through onBalloonWindowInitialized, so state changes before then
 * have no effect on screen. The balloon's content is the page indicator, fed by a local page
 * counter that it advances.
 */
package com.selvoro.receitasmobile.home.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvoro.receitasmobile.coreui.R
import com.selvoro.receitasmobile.home.viewmodel.BalloonPosition
import com.selvoro.receitasmobile.home.viewmodel.BalloonUiState
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonCenterAlign
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect

@Composable
fun BalloonPagerState(viewModel: HomeViewModel) {
    // This is reassigned on every composition from the remembered builder, so it refers to the
    // same builder each time and the arrow setters below mutate it.
    var balloonState by remember { mutableStateOf<Balloon.Builder?>(null) }
    // This stays null until Balloon reports its window, and every ?. call on it before then does
    // nothing.
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }
    // This is null until the LiveData first emits, and while it is null neither the Show branch
    // nor the Hide branch runs.
    val balloonPositionState = viewModel.balloonState.observeAsState().value
    // The onboarding page shown; kept here because a move of the balloon rebuilds its content.
    var page by remember { mutableStateOf(0) }

    balloonState = rememberBalloonBuilder {
        setArrowSize(16)
        setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
        setWidth(346)
        setHeight(420)
        setPadding(12)
        setCornerRadius(12f)
        setBackgroundColorResource(R.color.white)
        setBalloonAnimation(BalloonAnimation.CIRCULAR)
        setIsVisibleOverlay(true)
        setOverlayColorResource(R.color.black)
        setOverlayPaddingResource(R.dimen.text_size_fourteen)
        setBalloonHighlightAnimation(BalloonHighlightAnimation.NONE)
        setOverlayShape(BalloonOverlayRoundRect(R.dimen.text_size_twelve, R.dimen.text_size_twelve))
        setDismissWhenClicked(true)
    }

    // These window calls run during composition, so they repeat on every recomposition of this
    // function while the state stays Show.
    if (balloonPositionState is BalloonUiState.Show) {
        // Moves the balloon and flips its arrow depending on where it must point
        if (balloonPositionState.position == BalloonPosition.Top) {
            balloonWindow?.showAtCenter(100, 565, BalloonCenterAlign.BOTTOM)
            // Top puts the arrow at 0.54 along the edge, pointing up, and every other position
            // uses 0.93, pointing down.
            balloonState?.setArrowPosition(0.54f)
            balloonState?.setArrowOrientation(ArrowOrientation.TOP)
        } else {
            balloonWindow?.showAtCenter(100, 440, BalloonCenterAlign.BOTTOM)
            balloonState?.setArrowPosition(0.93f)
            balloonState?.setArrowOrientation(ArrowOrientation.BOTTOM)
        }
    } else if (balloonPositionState == BalloonUiState.Hide) {
        // Only Hide dismisses the window, and any other non-Show value leaves it as it is.
        balloonWindow?.dismiss()
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        balloonState?.let { builder ->
            // A shown balloon keeps the arrow it was shown with, so a move to the other position
            // builds a new balloon window, shown with the arrow set above.
            key((balloonPositionState as? BalloonUiState.Show)?.position) {
                // Storing the reported window in state recomposes this function, which lets the
                // Show branch above reach the window and lets the content below render. The empty
                // trailing lambda gives the balloon an anchor with no visible content.
                Balloon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = 38.dp,
                            top = 50.dp,
                            bottom = 60.dp
                        )
                        .fillMaxWidth(),
                    builder = builder,
                    onBalloonWindowInitialized = { window -> balloonWindow = window },
                    balloonContent = {
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                        ) {
                            // The indicator gets the window itself and the current page, and
                            // onNextPage increments the remembered page so the indicator
                            // recomposes on the next page.
                            balloonWindow?.let { window ->
                                SimpleBalloonPageIndicatorComposeView(
                                    balloon = window,
                                    model = viewModel,
                                    page = page,
                                    onNextPage = { page++ }
                                )
                            }
                        }
                    }
                ) { }
            }
        }
    }
}
