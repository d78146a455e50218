/*
 * Home feed entry with an optional title and subtitle over a list of T.
 */
package home.feed

data class HomeFeedItems<T>(
    val title: String?,
    val subtitle: String?,
    val list: List<T>
) : HomeFeedItem<T>()
