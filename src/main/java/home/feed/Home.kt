/*
 * Wraps the home screen's list of HomeFeed entries, each holding an item of type T.
 */
package home.feed

data class Home<T>(
    val feed: List<HomeFeed<T>>
)
