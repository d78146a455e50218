/*
 * Wraps a single NaveggApi instance. start creates it only once, registers the encoded user ID and
 * empties the cache; any later start call does nothing. getSegments fills the cache only on its
 * first call after start, querying all 16 keys, and afterwards returns that same mutable map
 * without re-querying. updateUser re-registers the user but leaves cached segments in place.
 * Before start, getSegments returns an empty map.
 */
package app.segments

import android.content.Context
import com.nativesdk.commercial.extension.encode
import navegg.NaveggApi

object SegmentManager {
    private var naveggApi: NaveggApi? = null

    private val segmentKeys: ArrayList<String> =
        arrayListOf(
            "gender",
            "age",
            "education",
            "marital",
            "income",
            "city",
            "region",
            "country",
            "connection",
            "brand",
            "product",
            "interest",
            "career",
            "custom",
            "everybuyer",
            "everyone"
        )

    private val segmentCache: HashMap<String, String> = hashMapOf()

    fun start(context: Context, naveggAccountId: Int, userId: String) {
        naveggApi ?: run {
            naveggApi = NaveggApi(context, naveggAccountId).apply {
                registerUser(userId = userId, naveggApi = this)
            }
            segmentCache.clear()
        }
    }

    fun updateUser(userId: String) {
        naveggApi?.let { registerUser(userId, it) }
    }

    private fun registerUser(userId: String, naveggApi: NaveggApi) {
        naveggApi.setUserProperty(PROPERTY_USER_ID_KEY, encode(userId))
    }

    fun getSegments(): HashMap<String, String> {
        if (naveggApi != null && segmentCache.isEmpty()) {
            segmentKeys.forEach { segmentKey ->
                val segmentValue: String = getSegment(segmentKey = segmentKey)
                segmentCache[toSegmentKey(segmentKey)] = segmentValue
            }
        }
        return segmentCache
    }

    /**
     * A missing API or a null segment becomes an empty string, so every key gets a value.
     */
    private fun getSegment(segmentKey: String): String = naveggApi?.getSegment(segmentKey).orEmpty()

    /**
     * For these single-line keys this adds an "nvg_" prefix and then cuts to 10 characters, e.g.
     * "education" becomes "nvg_educat" and "everybuyer" becomes "nvg_everyb".
     */
    private fun toSegmentKey(key: String) = key.prependIndent("nvg_").take(SEGMENT_KEY_LENGTH)

    private const val PROPERTY_USER_ID_KEY: String = "prtusridf"
    private const val SEGMENT_KEY_LENGTH: Int = 10
}
