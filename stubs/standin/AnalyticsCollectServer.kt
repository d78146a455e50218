// Stands in for the Google Analytics Measurement Protocol host (GA4 and classic collect): checks each collected payload and keeps its events/hits.
package standin

import org.json.JSONObject
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object AnalyticsCollectServer {

    const val HOST = "www.google-analytics.com"

    /** The events of every accepted payload, with the firebase_app_id they came for. */
    val received = CopyOnWriteArrayList<JSONObject>()

    /** The form of every accepted classic GA hit. */
    val hits = CopyOnWriteArrayList<Map<String, String>>()

    fun register() {
        StandInServer.register(HOST) { request ->
            val body = runCatching { JSONObject(request.body) }.getOrNull()
            val events = body?.optJSONArray("events")
            when {
                request.method == "POST" && request.path == "/collect" -> {
                    val hit = request.body.split("&").filter { it.contains("=") }
                        .associate { it.substringBefore("=").decoded() to it.substringAfter("=").decoded() }
                    if (hit["v"] != "1" || hit["tid"].isNullOrBlank() || hit["cid"].isNullOrBlank() || hit["t"].isNullOrBlank()) {
                        StandInResponse(400, "")
                    } else {
                        hits.add(hit)
                        StandInResponse(200, "")
                    }
                }
                request.method != "POST" || request.path != "/mp/collect" -> StandInResponse(404, "{}")
                request.query["firebase_app_id"].isNullOrBlank() || request.query["api_secret"].isNullOrBlank() ->
                    StandInResponse(403, "{}")
                body == null || events == null || events.length() == 0 || !body.has("app_instance_id") -> StandInResponse(400, "{}")
                else -> {
                    for (i in 0 until events.length()) {
                        received.add(events.getJSONObject(i).put("firebase_app_id", request.query["firebase_app_id"]))
                    }
                    StandInResponse(204, "")
                }
            }
        }
    }

    private fun String.decoded() = URLDecoder.decode(this, "UTF-8")
}
