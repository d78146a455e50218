/*
 * Ad entry in the home feed, typed as HomeFeedItem<Any>, holding a tvgPos string.
 */
package home.feed

data class HomeFeedAd(
    val tvgPos: String
) : HomeFeedItem<Any>()
