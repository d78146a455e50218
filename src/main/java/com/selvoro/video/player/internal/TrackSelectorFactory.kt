/*
 * Creates the DefaultTrackSelector for a player from a supplied BitrateTracker.
 */
package com.selvoro.video.player.internal

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

internal interface TrackSelectorFactory {
    fun createTrackSelector(bitrateLimitter: BitrateTracker): DefaultTrackSelector
}
