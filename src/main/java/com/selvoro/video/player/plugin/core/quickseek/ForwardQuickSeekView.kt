/*
 * Forward variant of the quick-seek overlay: it gives QuickSeekView the forward layout and view
 * ids, turns the icon in the positive direction, and moves the ripple by pinning its start edge to
 * the parent's start when shown or to the parent's end when hidden, the mirror of the backward
 * view.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R

internal class ForwardQuickSeekView : QuickSeekView {

    /**
     * Each show turns the icon by +360 degrees and each spring by +60.
     */
    override val rotationFactor: Int = 1

    constructor(context: Context) : super(
        context,
        R.layout.forward_quick_seek_view,
        R.id.quick_seek_forward_container,
        R.id.quick_seek_forward_background,
        R.id.quick_seek_forward_drawable,
        R.id.quick_seek_forward_duration,
        R.id.quick_seek_forward_ripple
    )

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs,
        R.layout.forward_quick_seek_view,
        R.id.quick_seek_forward_container,
        R.id.quick_seek_forward_background,
        R.id.quick_seek_forward_drawable,
        R.id.quick_seek_forward_duration,
        R.id.quick_seek_forward_ripple
    )

    override fun ConstraintSet.applyShowConstraints() {
        clear(R.id.quick_seek_forward_ripple, ConstraintSet.START)
        connect(R.id.quick_seek_forward_ripple, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    }

    override fun ConstraintSet.applyHideConstraints() {
        clear(R.id.quick_seek_forward_ripple, ConstraintSet.START)
        connect(R.id.quick_seek_forward_ripple, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }
}
