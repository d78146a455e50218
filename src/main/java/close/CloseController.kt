package close

import app.shortvideo.playback.ShortVideoObservable
import app.shortvideo.playback.VideoPlayer
import com.selvoro.rentenex.ui.rail.ShortVideoVO

/** The close button: shown when enabled; a click pauses the video and closes the pager. */
class CloseController(
    private val enabled: Boolean,
    private val player: VideoPlayer?,
    private val onClose: (() -> Unit)?
) : ShortVideoObservable<CloseControl> {

    override fun addObserver(observer: CloseControl) {
        observer.setCloseVisible(enabled)
    }

    override fun removeObserver(observer: CloseControl) = Unit

    override fun onClick(video: ShortVideoVO?) {
        if (enabled) {
            player?.pause()
            onClose?.invoke()
        }
    }
}
