/*
 * Holds the id, title and thumbnail of the video the player screen shows, as plain fields with
 * getters and setters inside a ViewModel that survives configuration changes.
 */
package video

import androidx.lifecycle.ViewModel

/**
 * The video the player screen shows, kept across configuration changes.
 */
class VideoViewModel : ViewModel() {
    /**
     * All three fields start as empty strings until their setters are called.
     */
    private var videoId: String = ""
    private var videoTitle: String = ""
    private var videoThumb: String = ""

    fun getVideoId(): String = videoId
    fun setVideoId(id: String) { videoId = id }

    fun getVideoTitle(): String = videoTitle
    fun setVideoTitle(title: String) { videoTitle = title }

    fun getVideoThumb(): String = videoThumb
    fun setVideoThumb(thumb: String) { videoThumb = thumb }
}
