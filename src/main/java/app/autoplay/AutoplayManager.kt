/*
 * Applies an autoplay flag, fixed at construction, to observer registration and to clicks on short
 * videos.
 */
package app.autoplay

import android.net.Uri
import app.shortvideo.playback.ShortVideoObservable
import app.shortvideo.playback.VideoPlayer
import com.selvoro.rentenex.ui.rail.ShortVideoVO

class AutoplayManager(
    private val enabled: Boolean,
    private val player: VideoPlayer?,
    private val onUriSelected: ((Uri) -> Unit)?,
) : ShortVideoObservable<AutoplayListener> {
    private val observers = mutableListOf<AutoplayListener>()

    override fun addObserver(observer: AutoplayListener) {
        // Every observer is told the flag once, even when it is false, but is stored only when
        // enabled; adding the same observer twice stores it twice.
        observer.onAutoplayChanged(enabled)
        if (enabled) observers.add(observer)
    }

    override fun removeObserver(observer: AutoplayListener) {
        if (enabled) observers.remove(observer)
    }

    /**
     * When disabled a click does nothing; when enabled it pauses the player and passes the video's
     * uri to the callback if both are non-null.
     */
    override fun onClick(video: ShortVideoVO?) {
        if (enabled) {
            player?.pause()
            video?.run {
                uri?.let { onUriSelected?.invoke(it) }
            }
        }
    }
}
