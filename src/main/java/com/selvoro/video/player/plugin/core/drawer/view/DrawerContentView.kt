/*
 * While the block flag is set, touch events stop at this layout before any child sees them;
 * otherwise the usual FrameLayout rules apply.
 */
package com.selvoro.video.player.plugin.core.drawer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The drawer's content; while children's touch is blocked, touches stop here. */
class DrawerContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var shouldBlockChildrenTouch = false

    fun setShouldBlockChildrenTouch(block: Boolean) {
        shouldBlockChildrenTouch = block
    }

    /**
     * Returning true sends the rest of the gesture to this view's own onTouchEvent, and a child
     * already in a gesture gets a cancel.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = shouldBlockChildrenTouch || super.onInterceptTouchEvent(ev)
}
