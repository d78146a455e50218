/*
 * Embeds the BalloonPagerState composable in a classic view hierarchy, and draws nothing until
 * setViewModel has supplied a HomeViewModel.
 */
package com.selvoro.receitasmobile.home.onboarding.composeView

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.selvoro.receitasmobile.home.onboarding.ui.BalloonPagerState
import com.selvoro.receitasmobile.home.viewmodel.HomeViewModel

class BalloonPagerStateComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * This is a plain field, not Compose state, so assigning it does not by itself recompose
     * Content; set it before the view first composes.
     */
    private var viewModel: HomeViewModel? = null

    @Composable
    override fun Content() {
        viewModel?.let {
            BalloonPagerState(
                viewModel = it
            )
        }
    }

    fun setViewModel(viewModel: HomeViewModel) {
        this.viewModel = viewModel
    }

}
