/*
 * Minimal post model holding a single non-null title.
 */
package home.feed

data class Post(
    val title: String
)
