/*
 * Holds nullable id, thumb, title and url for one home content entry.
 */
package home.feed

data class HomeContentTypeMateria(
    val id: String?,
    val thumb: String?,
    val title: String?,
    val url: String?
)
