package com.selvoro.video.player.internal

import android.view.ViewGroup

/**
 * Extension function to disable children views for a ViewGroup given and
 * nested ViewGroups.
 */
internal fun ViewGroup.disableChildren() {
    // The receiver itself keeps its state; only descendants change, with recursion as deep as the
    // nesting.
    for (i in 0 until this.childCount) {
        this.getChildAt(i).apply {
            this.isEnabled = false
            (this as? ViewGroup)?.disableChildren()
        }
    }
}

/**
 * Extension function to enable children views for a ViewGroup given and
 * nested ViewGroups.
 */
internal fun ViewGroup.enableChildren() {
    // Every descendant is enabled, including views that were disabled for other reasons.
    for (i in 0 until this.childCount) {
        this.getChildAt(i).apply {
            this.isEnabled = true
            (this as? ViewGroup)?.enableChildren()
        }
    }
}
