/*
 * Playlist entry data for the home screen, where every field, playlistId included, may be null.
 */
package home.feed

data class HomePlaylists (
    val title: String?,
    val duration: String?,
    val thumb: String?,
    val url: String?,
    val id: String?,
    val playlistId: String?
)
