package com.selvoro.video.player.internal

import android.view.ViewGroup
import androidx.core.view.children

/** Turns the touch handling of every view inside a group off and on again, at any depth. */
internal object ViewGroupEnabler {

    fun enableChildren(group: ViewGroup) = setEnabled(group, true)

    fun disableChildren(group: ViewGroup) = setEnabled(group, false)

    private fun setEnabled(group: ViewGroup, enabled: Boolean) {
        group.children.forEach {
            it.isEnabled = enabled
            if (it is ViewGroup) setEnabled(it, enabled)
        }
    }
}
