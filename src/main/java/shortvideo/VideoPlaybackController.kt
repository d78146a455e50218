/*
 * Toggles a video player between play and pause on each click and passes every change on to the
 * registered observers. Observers are stored only when auto-play is on. With auto-play off, clicks
 * do nothing and observers only receive setAutoPlay(false).
 */
package shortvideo

import app.shortvideo.playback.ShortVideoObservable
import app.shortvideo.playback.VideoPlayer

import com.selvoro.rentenex.ui.rail.ShortVideoVO

class VideoPlaybackController(
    private val autoPlay: Boolean = true,
    private val player: VideoPlayer? = null,
    private val onPlay: (() -> Unit)? = null
): ShortVideoObservable<PlaybackObserver> {
    private var observers = mutableListOf<PlaybackObserver>()

    fun pause() {
        player?.pause()
        observers.forEach {
            it.onPause()
        }
    }

    fun play() {
        player?.play()
        observers.forEach {
            it.onPlay()
        }
    }

    override fun onClick(video: ShortVideoVO?) {
        if (autoPlay) {
            onPlay?.invoke()
            // A null player counts as not playing, so the click calls play(), which still notifies
            // the observers.
            if (player?.isPlaying() == true) {
                pause()
            } else {
                play()
            }
        }
    }

    /**
     * Every observer is told the auto-play setting, even one that is then not stored.
     */
    override fun addObserver(observer: PlaybackObserver) {
        observer.setAutoPlay(autoPlay)
        if (autoPlay) {
            observers.add(observer)
        }
    }

    override fun removeObserver(observer: PlaybackObserver) {
        if (autoPlay) {
            observers.remove(observer)
        }
    }
}
