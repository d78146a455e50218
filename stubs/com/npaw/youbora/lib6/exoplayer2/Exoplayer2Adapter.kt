// Stand-in for the Youbora library's ExoPlayer adapter (vendor library, not served): watches an ExoPlayer and fires the view's start, pause and errors.
package com.npaw.youbora.lib6.exoplayer2

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.npaw.youbora.lib6.plugin.BaseAdapter

open class Exoplayer2Adapter(val player: ExoPlayer) : BaseAdapter(), Player.Listener {
    var bandwidthMeter: BandwidthMeter? = null

    init {
        player.addListener(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when {
            isPlaying && !flags.isStarted -> fireStart()
            isPlaying -> fireResume()
            flags.isStarted && !player.playWhenReady -> firePause()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) fireStop()
    }

    override fun onPlayerError(error: PlaybackException) = fireError(error.errorCodeName, error.message, null)
}
