/*
 * Gson-mapped feed item with optional text fields and a list of untyped maps for content.
 */
package feed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills content from either the "content" key or the "video" key in the JSON.
 */
data class FeedItemEntity internal constructor(
    @SerializedName("id")
    internal var id: String?,
    @SerializedName("type")
    internal var type: String?,
    @SerializedName("subtitle")
    internal var subtitle: String?,
    @SerializedName("title")
    internal var title: String?,
    @SerializedName(value = "content", alternate = ["video"])
    internal var content: List<Map<Any, Any>>
) {
    override fun toString(): String =
        "FeedItemsEntity(id=$id, type=$type, subtitle=$subtitle, title=$title, content=$content)"
}
