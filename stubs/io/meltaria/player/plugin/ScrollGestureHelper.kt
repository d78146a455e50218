// Stand-in for the Meltaria player framework's ScrollGestureHelper (outside code): tells whether a scroll is a vertical drag on the core.
package io.meltaria.player.plugin

import android.view.MotionEvent
import io.meltaria.player.components.Core
import kotlin.math.abs

class ScrollGestureHelper(val core: Core) {
    fun processTouchEvent(start: MotionEvent?, current: MotionEvent?): Boolean {
        if (start == null || current == null) return false
        return abs(current.y - start.y) > abs(current.x - start.x)
    }
}
