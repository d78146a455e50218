// Stands in for the Navegg audience SDK: keeps the user's properties; without its audience service it knows no segment.
package navegg

import android.content.Context

class NaveggApi(context: Context, accountId: Int) {
    private val preferences = context.getSharedPreferences("navegg_$accountId", Context.MODE_PRIVATE)

    fun setUserProperty(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** The user's values in that segment; none here. */
    fun getSegment(segment: String): String? = null
}
