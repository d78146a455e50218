/*
 * Carries one playable item: id, title, description, image URL, an optional token, an optional
 * position, duration and fully-watched threshold, and options that default to an empty map.
 */
package app.media

data class MediaItem(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val token: String?,
    val position: Long?,
    val duration: Long?,
    val fullyWatchedThreshold: Long?,
    val options: Map<String, Any> = HashMap(),
) {
    override fun toString() =
        "Media(id=$id, title=$title, description=$description, imageUrl=$imageUrl, token=$token, " +
            "position=$position, duration=$duration, fullyWatchedThreshold=$fullyWatchedThreshold, options=$options)"
}
