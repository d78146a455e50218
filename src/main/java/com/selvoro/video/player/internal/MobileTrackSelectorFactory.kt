/*
 * Creates ExoPlayer track selectors in two steps. Adaptive selections are bounded by the supplied
 * bitrate tracker. Video size is then capped to the device's current display mode.
 */
package com.selvoro.video.player.internal

import android.content.Context

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util

import io.meltaria.player.base.BaseObject

import kotlin.math.max
import kotlin.math.min

internal class MobileTrackSelectorFactory(private val context: Context) : TrackSelectorFactory {

    override fun createTrackSelector(bitrateLimitter: BitrateTracker): DefaultTrackSelector {
        val multiQualityTrackSelectionFactory = BitrateLimitedTrackSelection.BitrateLimitedTrackSelectionFactory(bitrateLimitter)
        val trackSelector = DefaultTrackSelector(context, multiQualityTrackSelectionFactory)

        val appContext = BaseObject.applicationContext
        val displaySize = Util.getCurrentDisplayModeSize(appContext)

        // The larger side becomes the width and the smaller the height, so a 1080x2340 display
        // caps at 2340x1080 in either orientation.
        val maxWidth = max(displaySize.x, displaySize.y)
        val maxHeight = min(displaySize.x, displaySize.y)

        PlayerLogger.debug(TAG, "Max video size: ${maxWidth}x$maxHeight")

        // buildUpon starts from the selector's current parameters, so only the maximum video size
        // differs from the defaults.
        trackSelector.parameters = trackSelector.parameters.buildUpon()
            .setMaxVideoSize(maxWidth, maxHeight)
            .build()

        return trackSelector
    }

    companion object {
        private const val TAG = "MobileDefaultTrackSelectorFactory"
    }
}
