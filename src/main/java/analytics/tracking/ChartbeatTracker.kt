/*
 * Thin wrapper over the Chartbeat tracker that cleans URLs before reporting views.
 */
package analytics.tracking

import android.content.Context
import com.chartbeat.androidsdk.Tracker

object ChartbeatTracker {

    fun trackView(context: Context, url: String, screenName: String) =
        Tracker.trackView(context, normalizeUrl(url), screenName)

    fun setSections(sections: List<String>) = Tracker.setSections(sections)

    fun normalizeUrl(url: String): String {
        // Any URL containing "push" loses its query: "a/push?id=3" becomes "a/push".
        if (url.contains("push")) return url.substringBefore("?")
        return url
    }
}
