package com.selvoro.receitasmobile.home.onboarding.composeView

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.selvoro.receitasmobile.home.onboarding.ui.BalloonPagerState
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel

/**
 * The suppression lets null be passed for the Context that AbstractComposeView requires.
 */
@Suppress("NULL_FOR_NONNULL_TYPE")
class BalloonPagerStateComposeView protected constructor() : AbstractComposeView(null, null) {

    private var viewModel: HomeViewModel? = null

    @Composable
    override fun Content() {
        // Nothing is composed until setViewModel has been called.
        viewModel?.let {
            BalloonPagerState(
                viewModel = it
            )
        }
    }

    /**
     * Not Compose state: a later call does not by itself cause recomposition, so set it before
     * first composition.
     */
    fun setViewModel(viewModel: HomeViewModel) {
        this.viewModel = viewModel
    }

}
