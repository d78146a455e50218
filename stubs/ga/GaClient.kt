// Stands in for the Google Analytics SDK (not served here): keeps the hits it is given, by event name.
package ga

import android.os.Bundle

object GaClient {
    val hits = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        hits.add(name to Bundle(params))
    }
}
