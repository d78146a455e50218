// Stand-in for the video-session API and the stream CDN: answers for the videos below with a session and a stream it serves (a few seconds of silence as WAV), and the bitrate cap of a point of presence.
package standin

import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.video.player.internal.CdnType
import org.json.JSONObject
import java.io.ByteArrayOutputStream

object VideoSessionServer {

    const val API_HOST = "playback.example"
    const val MEDIA_HOST = "vod.playback.example"

    /** The videos this stand-in knows (9001 and 9002 are the recipes' and the playlist's, 9003 for subscribers only, 7001 and 7002 the short-video rail's): id to title and length in seconds; a "dai" one carries stream ads (its asset key is its id). */
    val videos = JSONObject(
        """{"4211001": {"title": "Bolo de cenoura", "seconds": 5},
            "4211002": {"title": "Pão de queijo", "seconds": 3},
            "4211003": {"title": "Brigadeiro de panela", "seconds": 40},
            "9001": {"title": "Bolo de cenoura", "seconds": 20},
            "9002": {"title": "Frango assado", "seconds": 10},
            "4211004": {"title": "Lasanha à bolonhesa", "seconds": 40,
                        "cue_points": [{"type": "opening", "time": 2000}, {"type": "content", "time": 16000}]},
            "4211005": {"title": "Cozinha ao vivo", "seconds": 60, "type": "live", "transmission_id": 301},
            "9003": {"title": "Aula de confeitaria", "seconds": 10, "subscriberOnly": true},
            "7001": {"title": "Pão de queijo em 1 minuto", "seconds": 60},
            "7002": {"title": "Brigadeiro de colher", "seconds": 60},
            "4211006": {"title": "Cozinha ao vivo", "seconds": 4, "dai": true}}"""
    )

    private val bitrateCaps = mapOf("local" to 2_500_000L, "congested" to 800_000L)

    fun register() {
        StandInServer.register(API_HOST) { request ->
            // The same API answers the bitrate cap of a point of presence (in bits per second; none for an unknown one).
            if (request.path == "/limits") return@register StandInResponse(200, JSONObject().put("b", bitrateCaps[request.query["pop"]] ?: JSONObject.NULL).toString())
            val id = runCatching { JSONObject(request.body).getString("video_id") }.getOrNull()
            val video = id?.let { videos.optJSONObject(it) }
            if (request.path != "/v4/video-session" || video == null) {
                StandInResponse(404, """{"error":"video not found"}""")
            } else {
                StandInResponse(200, session(id, video).toString())
            }
        }
        StandInServer.register(MEDIA_HOST) { request ->
            val id = request.path.removePrefix("/").removeSuffix(".wav")
            videos.optJSONObject(id)?.let { StandInResponse(200, wav(it.getInt("seconds")), "audio/wav") }
                ?: StandInResponse(404, "", "text/plain")
        }
    }

    private fun session(id: String, video: JSONObject) = JSONObject()
        .put("session", java.util.UUID.randomUUID().toString())
        .put("sources", org.json.JSONArray().put(JSONObject()
            .put("cdn", CdnType.GLOBO.cdnName).put("pop", "local")
            .put("url", ServerSettings.resolve("https://$MEDIA_HOST/$id.wav"))
            .put("token", "").put("dai", video.optBoolean("dai")).put("asset_key", if (video.optBoolean("dai")) id else "")
            .put("expiration_time", System.currentTimeMillis() / 1000 + 3600)))
        .put("resource", JSONObject().put("drm_protection_enabled", false).put("content_protection", JSONObject())
            .put("transmission_id", video.opt("transmission_id")))
        .put("thumbs_preview_base_url", "").put("thumbs_url", "")
        .put("metadata", JSONObject().put("id", id.toLong()).put("title", video.getString("title"))
            .put("duration", video.getInt("seconds") * 1000L).put("type", video.optString("type", "excerpt"))
            .put("cue_points", video.optJSONArray("cue_points") ?: org.json.JSONArray())
            .put("subscriber_only", video.optBoolean("subscriberOnly")))

    /** [seconds] of 8 kHz mono 8-bit silence as a WAV file. */
    private fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val data = rate * seconds
        val out = ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); int(36 + data); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
        out.write("data".toByteArray()); int(data)
        out.write(ByteArray(data) { 0x80.toByte() })
        return out.toByteArray()
    }
}
