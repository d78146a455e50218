/*
 * Pairs an item of type T with an Int type code, and is covariant in T.
 */
package home.feed

data class HomeFeed<out T>(
    val item: T,
    val type: Int
)
