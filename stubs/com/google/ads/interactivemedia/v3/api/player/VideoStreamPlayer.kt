// Stand-in for the IMA SDK's player interfaces (ad vendor SDK, not served): the stream player the app hands to the SDK and its progress value.
package com.google.ads.interactivemedia.v3.api.player

class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long) {
    companion object {
        @JvmField
        val VIDEO_TIME_NOT_READY = VideoProgressUpdate(-1, -1)
    }
}

interface VideoStreamPlayer {
    interface VideoStreamPlayerCallback {
        fun onContentComplete()
        fun onVolumeChanged(percentage: Int)
        fun onUserTextReceived(userText: String)
    }

    fun addCallback(callback: VideoStreamPlayerCallback)
    fun removeCallback(callback: VideoStreamPlayerCallback)
    fun getContentProgress(): VideoProgressUpdate
    fun getVolume(): Int
    fun loadUrl(url: String, subtitles: MutableList<HashMap<String, String>>)
    fun onAdBreakStarted()
    fun onAdBreakEnded()
    fun onAdPeriodStarted()
    fun onAdPeriodEnded()
    fun pause()
    fun resume()
    fun seek(time: Long)
}
