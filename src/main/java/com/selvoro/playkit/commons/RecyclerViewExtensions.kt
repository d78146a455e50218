/*
 * Provides RecyclerView helpers for finding which children are on screen, building spacing
 * decorations, creating layout managers, and reading and restoring a linear scroll state. Both
 * visible-position lookups scan children through findSingleVisibleChild, one from the front and
 * one from the back. The spacing decorators take dimension resource IDs, resolve them to pixels on
 * each offset request, and treat 0 as no offset.
 */
package com.selvoro.playkit.commons

import android.graphics.Rect
import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Walks child indices from fromIndex toward toIndex, excluding toIndex, and returns the first
 * child whose decorated span overlaps the padded area, so partly clipped children count. Bounds
 * come from a vertical OrientationHelper whatever the orientation: with start 0 and end 1000, a
 * child spanning -50..20 matches and one spanning 1000..1100 does not.
 */
fun RecyclerView.LayoutManager.findSingleVisibleChild(fromIndex: Int, toIndex: Int): View? {
    val helper = OrientationHelper.createVerticalHelper(this)
    val start = helper.startAfterPadding
    val end = helper.endAfterPadding
    val next = if (toIndex > fromIndex) 1 else -1
    var i = fromIndex
    while (i != toIndex) {
        val child = getChildAt(i)
        // A null child makes the !! throw, so callers keep indices within 0 until childCount.
        val childStart = helper.getDecoratedStart(child!!)
        val childEnd = helper.getDecoratedEnd(child)
        val isStratInsideBounds = childStart < end
        val isEndInsideBounds = childEnd > start
        if (isStratInsideBounds && isEndInsideBounds) {
            return child
        }
        i += next
    }
    return null
}

/**
 * Works on the argument's layout manager, scanning up from index 0; with no layout manager or no
 * children nothing is found and NO_POSITION is returned.
 */
fun RecyclerView.findFirstVisibleItemPosition(recyclerView: BaseGridView): Int {
    val child = recyclerView.layoutManager?.findSingleVisibleChild(
        0,
        recyclerView.layoutManager?.childCount ?: 0
    )

    child?.let {
        return recyclerView.getChildAdapterPosition(it)
    } ?: return RecyclerView.NO_POSITION
}

/**
 * Scans from childCount - 1 down to index 0, since -1 is excluded; with zero children both bounds
 * are -1, the loop never runs and NO_POSITION is returned.
 */
fun RecyclerView.findLastVisibleItemPosition(recyclerView: BaseGridView): Int {
    val child = recyclerView.layoutManager?.findSingleVisibleChild(
        (recyclerView.layoutManager?.childCount ?: 0) - 1,
        -1
    )

    child?.let {
        return recyclerView.getChildAdapterPosition(it)
    } ?: return RecyclerView.NO_POSITION
}

/**
 * Margins are dimension resource IDs resolved through this RecyclerView's resources on every
 * getItemOffsets call. A side whose ID is 0 keeps the offset super left, and the left margin is
 * skipped at adapter position 0 so the first item sits flush.
 */
fun RecyclerView.simpleSpacingDecorator(
    marginTop: Int = 0,
    marginBottom: Int = 0,
    marginLeft: Int = 0,
    marginRight: Int = 0
): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val top =
                if (marginTop == 0) marginTop else context.resources.getDimensionPixelSize(marginTop)
            val bottom =
                if (marginBottom == 0) marginBottom else context.resources.getDimensionPixelSize(
                    marginBottom
                )
            val left =
                if (marginLeft == 0) marginLeft else context.resources.getDimensionPixelSize(
                    marginLeft
                )
            val right =
                if (marginRight == 0) marginRight else context.resources.getDimensionPixelSize(
                    marginRight
                )
            val position = parent.getChildAdapterPosition(view)

            if (bottom != 0) {
                outRect.bottom = bottom
            }
            if (left != 0 && position > 0) {
                outRect.left = left
            }
            if (right != 0) {
                outRect.right = right
            }
            if (top != 0) {
                outRect.top = top
            }
        }
    }
}


/**
 * Each item's column is its adapter position modulo spanCount, and left and right shares are split
 * by column so neighbouring gaps add up to one full margin.
 */
fun RecyclerView.spacingDecorator(
    marginTop: Int = 0,
    marginBottom: Int = 0,
    marginLeft: Int = 0,
    marginRight: Int = 0,
    spanCount: Int,
    includeEdge: Boolean = false
): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val top =
                if (marginTop == 0) marginTop else context.resources.getDimensionPixelSize(marginTop)
            val bottom =
                if (marginBottom == 0) marginBottom else context.resources.getDimensionPixelSize(
                    marginBottom
                )
            val left =
                if (marginLeft == 0) marginLeft else context.resources.getDimensionPixelSize(
                    marginLeft
                )
            val right =
                if (marginRight == 0) marginRight else context.resources.getDimensionPixelSize(
                    marginRight
                )
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {

                if (left != 0) {
                    // With 30px and 3 columns, left is 30, 20, 10 and right is 10, 20, 30 for
                    // columns 0..2: 30px outer edges and 20+10 = 30px between columns.
                    outRect.left = left - column * left / spanCount
                }
                if (right != 0) {
                    outRect.right = (column + 1) * right / spanCount
                }
                if (position < spanCount) { // Top edge
                    if (top != 0)
                        outRect.top = top
                }
                if (bottom != 0)
                    outRect.bottom = bottom
            } else {
                if (left != 0) {
                    // With 30px and 3 columns, left is 0, 10, 20 and right is 20, 10, 0, so outer
                    // edges get nothing and inner gaps are 30px.
                    outRect.left = column * left / spanCount
                }
                if (right != 0) {
                    outRect.right = right - (column + 1) * right / spanCount
                }
                // Top margin acts as the gap between rows, so the first row skips it.
                if (position >= spanCount) {
                    if (top != 0)
                        outRect.top = top
                }
            }
        }
    }
}

fun RecyclerView.linearLayoutManager(): LinearLayoutManager {
    return LinearLayoutManager(this.context)
}

fun RecyclerView.linearLayoutManager(orientation: Int): LinearLayoutManager {
    return LinearLayoutManager(this.context, orientation, false)
}

fun RecyclerView.gridLayoutManager(count: Int): GridLayoutManager {
    return GridLayoutManager(this.context, count, RecyclerView.VERTICAL, false)
}

/**
 * Null position or offset falls back to 0; without a LinearLayoutManager (GridLayoutManager is
 * one) nothing happens.
 */
fun RecyclerView.linearLayoutManagerScrollTo(position: Int?, offset: Int?) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position ?: 0, offset ?: 0)
}

fun RecyclerView.linearLayoutManagerScrollPosition(): Int? = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

fun RecyclerView.linearLayoutManagerScrollOffset(): Int? {
    return (layoutManager as? LinearLayoutManager)?.firstVisibleItemOffsetFromLayoutStartOf()
}

/**
 * Distance between the first visible item's decorated edge and the padded layout start.
 */
private fun LinearLayoutManager.firstVisibleItemOffsetFromLayoutStartOf(): Int {
    // An empty list has no first visible view, giving 0.
    val view = findViewByPosition(findFirstVisibleItemPosition()) ?: return 0

    return when (orientation) {
        LinearLayoutManager.HORIZONTAL -> {
            val isLayoutRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL
            val isReverseMode = stackFromEnd.xor(reverseLayout)
            when {
                // When exactly one of RTL and reverse mode holds, items start at the right, so the
                // offset is measured from the padded right edge: width 1000, paddingRight 20 and
                // decorated right 900 give 80.
                isLayoutRTL.xor(isReverseMode) -> {
                    (width - paddingRight) - getDecoratedRight(view)
                }
                else -> getDecoratedLeft(view) - paddingLeft
            }
        }
        LinearLayoutManager.VERTICAL -> {
            val isReverseMode = stackFromEnd.xor(reverseLayout)
            when {
                isReverseMode -> (height - paddingBottom) - getDecoratedBottom(view)
                else -> getDecoratedTop(view) - paddingTop
            }
        }
        else -> 0
    }
}

fun RecyclerView.scrollToTop(){
    smoothScrollToPosition(0)
}
