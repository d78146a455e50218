/*
 * Converts a feed RailResponse into a Rail of ShortVideo entries, using 0, empty strings or 0L
 * wherever a field is missing and pulling a link Uri out of each description; a null item list
 * gives an empty rail.
 */
package rail

import android.net.Uri
import com.selvoro.rentenex.network.domain.entities.Rail
import com.selvoro.rentenex.network.domain.entities.ShortVideo
import com.selvoro.rentenex.network.feed.responses.RailResponse
import kotlin.text.Regex

object RailMapper {
    fun toRail(railId: String, response: RailResponse): Rail {
        val videos = response.items?.map {
            val videoId = it.content?.video?.id ?: 0
            val thumbUrl = it.content?.image?.sizes?.vertical?.url ?: ""
            val title = it.content?.title ?: ""
            val description = it.content?.description ?: ""
            // When the description contains any http, https or ftp link, only the first matched
            // link is parsed.
            val url = toUri(it.content?.description)
            val streamUrl = it.content?.video?.url ?: ""
            val duration = it.content?.video?.duration?.toLong() ?: 0L
            ShortVideo(videoId, thumbUrl, title, description, streamUrl, url, duration)
        } ?: emptyList()

        return Rail(railId, videos)
    }

    fun toUri(text: String?): Uri? {
        val pattern = Regex("(?:https?|ftp)://\\S+")
        return if (text != null && pattern.containsMatchIn(text)) {
            pattern.find(text)?.value?.let { Uri.parse(it) }
        } else null
    }
}
