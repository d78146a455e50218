/*
 * Speaks seek positions to accessibility services. announceSeek builds a time description from the
 * active playback and any seek details, then hands it to announce, which calls
 * View.announceForAccessibility.
 */
package com.selvoro.video.player.internal

import android.view.View
import io.meltaria.player.components.Core
import io.meltaria.player.utils.getTimeDescription

class SeekAccessibilityAnnouncer {

    fun announceSeek(
        view: View,
        core: Core,
        seekDetails: SeekDetails? = null
    ) {
        val accessibilityLabel = getTimeDescription(core.activePlayback, seekDetails)

        announce(view, accessibilityLabel)
    }

    fun announce(view: View, announcement: CharSequence?) {
        view.announceForAccessibility(announcement)
    }
}
