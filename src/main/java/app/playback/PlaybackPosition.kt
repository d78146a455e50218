package app.playback

/** Seconds elapsed and total, and their fraction. */
data class PlaybackPosition(val elapsedTime: Float, val duration: Float, val progress: Float)
