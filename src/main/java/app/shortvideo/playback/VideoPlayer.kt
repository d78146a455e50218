package app.shortvideo.playback

/** The player of the video on screen, as the page controls drive it. */
interface VideoPlayer {
    fun play()
    fun pause()
    fun isPlaying(): Boolean
}
