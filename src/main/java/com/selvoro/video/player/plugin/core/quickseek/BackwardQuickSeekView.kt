/*
 * Backward variant of the quick-seek overlay: it gives QuickSeekView the backward layout and view
 * ids, turns the icon in the negative direction, and moves the ripple by pinning its end edge to
 * the parent's end when shown or to the parent's start when hidden.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R

internal class BackwardQuickSeekView : QuickSeekView {

    /**
     * Scales the base angles, so each show turns the icon by -360 degrees and each spring by -60.
     */
    override val rotationFactor: Int = -1

    constructor(context: Context) : super(
        context,
        R.layout.backward_quick_seek_view,
        R.id.quick_seek_backward_container,
        R.id.quick_seek_backward_background,
        R.id.quick_seek_backward_drawable,
        R.id.quick_seek_backward_duration,
        R.id.quick_seek_backward_ripple
    )

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs,
        R.layout.backward_quick_seek_view,
        R.id.quick_seek_backward_container,
        R.id.quick_seek_backward_background,
        R.id.quick_seek_backward_drawable,
        R.id.quick_seek_backward_duration,
        R.id.quick_seek_backward_ripple
    )

    override fun ConstraintSet.applyShowConstraints() {
        // The END anchor is cleared before it is reconnected, so only the link set here holds it.
        clear(R.id.quick_seek_backward_ripple, ConstraintSet.END)
        connect(R.id.quick_seek_backward_ripple, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }

    override fun ConstraintSet.applyHideConstraints() {
        clear(R.id.quick_seek_backward_ripple, ConstraintSet.END)
        connect(R.id.quick_seek_backward_ripple, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
    }
}
