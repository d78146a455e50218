/*
 * Open, empty base type for home feed entries such as HomeFeedItems and HomeFeedAd.
 */
package home.feed

open class HomeFeedItem<T>()
