/*
 * Mutable record for one playlist video that Gson fills from JSON keys of the same names; every
 * field is nullable and defaults to null, so absent keys stay null.
 */
package app.playlist

import com.google.gson.annotations.SerializedName

data class PlaylistVideoEntity(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("serviceId")
    var serviceId: Int? = null,

    @SerializedName("thumbnail")
    var thumbnail: String? = null,

    @SerializedName("program")
    var program: String? = null
)
