/*
 * Handles a video rail whose in-use state is fixed at construction. When the rail is unused, the
 * presenter keeps no observers and ignores clicks.
 */
package ui.rail

import app.shortvideo.playback.ShortVideoObservable
import app.shortvideo.playback.VideoPlayer
import com.selvoro.rentenex.ui.rail.ShortVideoVO

class VideoRailPresenter(
    val isUsed: Boolean,
    private val player: VideoPlayer? = null,
    private val onIdSelected: ((String) -> Unit)? = null,
) : ShortVideoObservable<VideoRailObserver> {

    private val observers = mutableListOf<VideoRailObserver>()

    override fun addObserver(observer: VideoRailObserver) {
        // Every observer hears the state once, even when the rail is unused and the observer is
        // therefore not kept.
        observer.onUsedChanged(isUsed)
        if (isUsed) observers.add(observer)
    }

    override fun removeObserver(observer: VideoRailObserver) {
        if (isUsed) observers.remove(observer)
    }

    override fun onClick(video: ShortVideoVO?) {
        if (isUsed) {
            player?.pause()
            // A video with a null id is ignored after the pause.
            video?.id?.toString()?.let { idSelected ->
                onIdSelected?.invoke(idSelected)
            }
        }
    }
}
