// Stand-in for the program-guide (EPG) API of live transmissions: answers a transmission's half-hour program grid over the asked time window.
package standin

import org.json.JSONArray
import org.json.JSONObject

object EpgServer {

    const val HOST = "epg-api.example"

    private const val SLOT_MILLIS = 30 * 60 * 1000L

    /** Transmission id to its channel and the programs it airs in turn, one per half hour. */
    private val transmissions = mapOf(301 to ("Receitas ao vivo" to listOf("Café da manhã", "Almoço em casa", "Doces da tarde", "Jantar rápido")))

    fun register() {
        StandInServer.register(HOST) { request ->
            val (channel, names) = request.query["transmission_id"]?.toIntOrNull()?.let { transmissions[it] }
                ?: return@register StandInResponse(404, """{"error":"transmission not found"}""")
            val start = request.query["start_time"]?.toLongOrNull()
            val end = request.query["end_time"]?.toLongOrNull()
            if (request.path != "/v2/programs/" || start == null || end == null) return@register StandInResponse(400, """{"error":"bad request"}""")
            val programs = JSONArray()
            var slot = start / SLOT_MILLIS
            while (slot * SLOT_MILLIS <= end) {
                programs.put(JSONObject().put("program_id", slot % names.size).put("program", names[(slot % names.size).toInt()])
                    .put("channel_id", 301).put("channel", channel)
                    .put("start_time", slot * SLOT_MILLIS).put("end_time", (slot + 1) * SLOT_MILLIS))
                slot++
            }
            StandInResponse(200, JSONObject().put("programs", programs).toString())
        }
    }
}
