/*
 * Gson-mapped root of a feed payload, which holds its items list.
 */
package feed

import com.google.gson.annotations.SerializedName

data class FeedEntity internal constructor(
    @SerializedName("items")
    internal var items: List<FeedItemEntity>
)
