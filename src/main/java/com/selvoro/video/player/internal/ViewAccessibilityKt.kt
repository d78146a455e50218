package com.selvoro.video.player.internal

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import n1.c_2

internal fun View.setAccessibilityLabel(label: String) {
    // This replaces any accessibility delegate already set on the view.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: c_2) {
            // Super runs first so the default node info is filled before the label is passed to
            // info.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.n0(label)
        }
    })
}
