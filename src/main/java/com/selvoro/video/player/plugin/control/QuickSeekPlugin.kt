/*
 * Splits the player into two touch halves, each one a plugin whose view measures to half of the
 * width it is given and sits at its gravity edge. On a double tap, a gesture detector on the half
 * asks the subclass whether it can seek and then seeks. It then plays the feedback view with the
 * seconds returned, or as a spring when nothing was sought. Each feedback gets the other half's
 * animators, so the two halves' animations can take each other into account.
 */
package com.selvoro.video.player.plugin.control

import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.selvoro.video.player.internal.QuickSeekHelper
import com.selvoro.video.player.plugin.core.quickseek.BackwardQuickSeekView
import com.selvoro.video.player.plugin.core.quickseek.ForwardQuickSeekView
import com.selvoro.video.player.plugin.core.quickseek.QuickSeekView
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.core.UICorePlugin

/**
 * A double tap on one half of the player seeks by the quick-seek step: the end half forward, the
 * start half backward. The feedback view shows the seconds sought in a row, or springs when no seek is possible.
 */
internal abstract class QuickSeekPlugin(core: Core, name: String, gravity: Int) : UICorePlugin(core, name) {

    /**
     * Shared by the subclasses for both the check and the seek.
     */
    protected val quickSeekHelper = QuickSeekHelper()

    /**
     * canSeek is asked first; seek returns the seconds sought, or null when no seek happened. Both
     * outcomes end in feedback.
     */
    abstract fun canSeek(): Boolean
    abstract fun seek(): Int?
    abstract val feedback: QuickSeekView

    /**
     * Found again on each read as the first other QuickSeekPlugin among the core's plugins, which
     * is the opposite half when the forward and backward pair are both registered. With none it is
     * an empty list.
     */
    private val oppositeAnimators
        get() = core.plugins.filterIsInstance<QuickSeekPlugin>().firstOrNull { it !== this }?.feedback?.animators.orEmpty()

    private val gestures = GestureDetector(BaseObject.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector keep receiving the gesture, so it can report
        // the second tap.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The feedback view is added to the half on the first double tap and kept there
            // afterwards.
            if (feedback.parent == null) view.addView(feedback, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // A null from seek ends in the spring, the same as when canSeek is false.
            val seconds = if (canSeek()) seek() else null
            if (seconds != null) feedback.show(oppositeAnimators, seconds) {} else feedback.spring(oppositeAnimators) {}
            return true
        }
    })

    override val view: FrameLayout = HalfWidthLayout().apply {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, gravity)
        // Every touch on this half goes to the detector, and the detector's result is returned as
        // whether the touch was handled.
        setOnTouchListener { _, event -> gestures.onTouchEvent(event) }
    }

    /** Takes half of the width it is given. */
    private class HalfWidthLayout : FrameLayout(BaseObject.applicationContext) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // For example, a 1080 px width gives an EXACTLY spec of 540 px, and the height spec
            // passes through unchanged. Integer division drops the odd pixel, so 1081 also gives
            // 540.
            val half = MeasureSpec.getSize(widthMeasureSpec) / 2
            super.onMeasure(MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}

internal class ForwardQuickSeekPlugin(core: Core) : QuickSeekPlugin(core, name, Gravity.END) {
    override fun canSeek() = quickSeekHelper.canSeekForward(core.activePlayback)
    override fun seek() = quickSeekHelper.seekForward(core)
    /**
     * Made on first access, which is either the first double tap on this half or the other half
     * reading its animators.
     */
    override val feedback: QuickSeekView by lazy { ForwardQuickSeekView(BaseObject.applicationContext) }

    companion object {
        const val name = "forwardQuickSeekPlugin"
        val entry = io.meltaria.player.plugin.PluginEntry.Core(name) { ForwardQuickSeekPlugin(it) }
    }
}

internal class BackwardQuickSeekPlugin(core: Core) : QuickSeekPlugin(core, name, Gravity.START) {
    override fun canSeek() = quickSeekHelper.canSeekBackward(core.activePlayback)
    override fun seek() = quickSeekHelper.seekBackward(core)
    override val feedback: QuickSeekView by lazy { BackwardQuickSeekView(BaseObject.applicationContext) }

    companion object {
        const val name = "backwardQuickSeekPlugin"
        val entry = io.meltaria.player.plugin.PluginEntry.Core(name) { BackwardQuickSeekPlugin(it) }
    }
}
