/*
 * Extends ExoPlayer's adaptive track selection so that each format is judged against the lower of
 * the bandwidth-based bitrate and a cap read from a BitrateTracker. The nested factory builds
 * these selections with fixed tuning values. It hands its one tracker instance to every selection
 * it creates. The cap is read again on each canSelectFormat call, so a change in the tracker's
 * bitrate affects the next adaptation decision without rebuilding the selection.
 */
package com.selvoro.video.player.internal

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.AdaptationCheckpoint
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.common.collect.ImmutableList
import kotlin.math.min

class BitrateLimitedTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    type: Int,
    bandwidthMeter: BandwidthMeter,
    adaptationCheckpoints: ImmutableList<AdaptationCheckpoint>,
    minDurationForQualityIncreaseMs: Long,
    maxDurationForQualityDecreaseMs: Long,
    minDurationToRetainAfterDiscardMs: Long,
    maxWidthToDiscard: Int,
    maxHeightToDiscard: Int,
    bandwidthFraction: Float,
    bufferedFractionToLiveEdgeForQualityIncrease: Float,
    clock: Clock,
    private val bitrateLimitter: BitrateTracker
) : AdaptiveTrackSelection(
    group,
    tracks,
    type,
    bandwidthMeter,
    minDurationForQualityIncreaseMs,
    maxDurationForQualityDecreaseMs,
    minDurationToRetainAfterDiscardMs,
    maxWidthToDiscard,
    maxHeightToDiscard,
    bandwidthFraction,
    bufferedFractionToLiveEdgeForQualityIncrease,
    adaptationCheckpoints,
    clock
) {
    /**
     * Clamps the effective bitrate before the base check. For example, with an estimate of
     * 3,000,000 and a tracker cap of 1,500,000, the base class compares the track against
     * 1,500,000, so a 2,000,000 bps track is not selectable. When the cap is above the estimate,
     * the result is the same as without the override.
     */
    override fun canSelectFormat(
        format: Format,
        trackBitrate: Int,
        effectiveBitrate: Long
    ): Boolean = super.canSelectFormat(
        format,
        trackBitrate,
        min(bitrateLimitter.bitrate, effectiveBitrate)
    )

    class BitrateLimitedTrackSelectionFactory(
        private val bitrateLimitter: BitrateTracker
    ) : AdaptiveTrackSelection.Factory() {
        // Arguments are positional in this class's constructor order, which puts
        // adaptationCheckpoints fifth although the superclass takes it near the end. The values
        // 10000, 25000 and 25000 fill the three duration parameters in milliseconds, 1279 and 719
        // the max width and height to discard, and 0.7 and 0.75 the bandwidth and buffered
        // fractions.
        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptationCheckpoint>
        ): AdaptiveTrackSelection =
            BitrateLimitedTrackSelection(
                group,
                tracks,
                type,
                bandwidthMeter,
                adaptationCheckpoints,
                10000,
                25000,
                25000,
                1279,
                719,
                0.7f,
                0.75f,
                Clock.DEFAULT,
                bitrateLimitter
            )
    }
}
