package events

import android.content.Context

/** The titles the audience measurement reports for the videos played. */
object ComstageVideo {

    private val titles = mutableMapOf<String, String>()

    fun setVideoTitle(context: Context, videoId: String, title: String) {
        titles[videoId] = title
    }
}
