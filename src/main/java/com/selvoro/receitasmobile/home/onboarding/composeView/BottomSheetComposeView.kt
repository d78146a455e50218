/*
 * Embeds BottomSheetLayout in a classic view hierarchy and composes it only while showBottomSheet
 * is true.
 */
package com.selvoro.receitasmobile.home.onboarding.composeView

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.selvoro.receitasmobile.home.onboarding.ui.BottomSheetLayout

class BottomSheetComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Content reads this during composition, but it is not Compose state, so a change after the
     * view has composed shows only once Content recomposes for another reason.
     */
    var showBottomSheet: Boolean = false
    private var onClickKnowMore: (() -> Unit)? = null

    @Composable
    override fun Content() {
        if (showBottomSheet) {
            BottomSheetLayout()
        }
    }

    fun setOnClickKnowMore(onClickKnowMore: () -> Unit) = apply {
        this.onClickKnowMore = onClickKnowMore
    }
}
