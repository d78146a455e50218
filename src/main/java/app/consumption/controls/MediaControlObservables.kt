/*
 * Groups the optional observables for the short-video controls that the adapter registers holders
 * with. A null field means that control is not wired, and the adapter skips it.
 */
package app.consumption.controls

import app.autoplay.AutoplayListener
import close.CloseControl
import like.LikeControl
import app.shortvideo.playback.ShortVideoObservable
import ui.rail.VideoRailObserver
import shortvideo.PlaybackObserver
import volume.VolumeControl

data class MediaControlObservables(
    val volume: ShortVideoObservable<VolumeControl>?,
    val share: ShortVideoObservable<VideoRailObserver>?,
    val playPause: ShortVideoObservable<PlaybackObserver>?,
    val like: ShortVideoObservable<LikeControl>?,
    val ctaButton: ShortVideoObservable<AutoplayListener>?,
    val close: ShortVideoObservable<CloseControl>?
)
