/*
 * Makes a host view present itself to accessibility services as a seek bar, with its label, value
 * and scroll steps supplied by subclasses. When a node is built, it reports the SeekBar class
 * name, the label, scroll and set-progress actions, and the value as state description. When an
 * action arrives, the platform handler runs first, and only if it declines are the two scroll
 * actions routed to the subclass hooks.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

abstract class AccessibilitySeekBarDelegate : View.AccessibilityDelegate() {

    abstract fun getAccessibilityLabel(): CharSequence

    abstract fun getAccessibilityValue(): String

    abstract fun scrollForward()

    abstract fun scrollBackward()

    private fun initSeekBarInfo(info: AccessibilityNodeInfo) {
        // Reporting the SeekBar class name lets services announce the host as a seek bar rather
        // than by its own type.
        info.className = seekBarClassName
        val accessibilityLabel = getAccessibilityLabel()
        // A null or empty label leaves whatever content description the platform already set.
        if (!accessibilityLabel.isNullOrEmpty()) {
            info.contentDescription = accessibilityLabel
        }
        // Support scrollable action
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        initSeekBarInfo(info)
        with(AccessibilityNodeInfoCompat.wrap(info)) {
            addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS)
            stateDescription = getAccessibilityValue()
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        // Platform handling wins; past it, only the two scroll actions return true, so any other
        // action, set progress included, returns false here.
        if (super.performAccessibilityAction(host, action, args)) {
            return true
        }
        when (action) {
            AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
                scrollForward()
                return true
            }
            AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
                scrollBackward()
                return true
            }
            else -> return false
        }
    }

    companion object {
        private val seekBarClassName = SeekBar::class.java.name
    }
}
