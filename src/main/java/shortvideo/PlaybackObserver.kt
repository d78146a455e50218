/*
 * Declares the callbacks a listener receives for play, pause and the auto-play setting.
 */
package shortvideo

public interface PlaybackObserver {
    fun onPlay()
    fun onPause()
    fun setAutoPlay(autoPlay: Boolean)
}
