/*
 * Sets the label that accessibility services read by installing a delegate that overwrites
 * contentDescription after the default node setup. This replaces any delegate already set on the
 * view.
 */
package com.selvoro.video.player.internal

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal fun View.setAccessibilityLabel(label: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.contentDescription = label
        }
    })
}
