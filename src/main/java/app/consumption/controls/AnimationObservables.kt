/*
 * Bundles the optional progress bar observer passed to the consumption adapter.
 */
package app.consumption.controls

import animation.ProgressBarObserver
import com.selvoro.rentenex.ui.consumption.components.progressbar.ProgressBarView

data class AnimationObservables(
    val progressBar: ProgressBarObserver<ProgressBarView>?
)
