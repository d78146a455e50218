// Stand-in for the ad servers: the ad tag server answers each ad request naming an ad unit with a VAST pre-roll of a few seconds; the stream-ads server names the stream of a live asset.
package standin

import com.selvoro.receitasmobile.core.ServerSettings
import org.json.JSONObject

object AdServer {

    const val AD_TAG_HOST = "pubads.g.doubleclick.net"
    const val STREAM_HOST = "dai.google.com"

    /** The length of the pre-roll, in seconds. */
    const val PREROLL_SECONDS = 2

    /** The ad requests received, by their query parameters. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()

    fun register() {
        StandInServer.register(AD_TAG_HOST) { request ->
            requests += request.query
            val adUnit = request.query["iu"].orEmpty().substringAfterLast('/')
            // A request without an ad unit gets an empty VAST document: no ad to play.
            val body = if (adUnit.isEmpty() || adUnit == "null") """<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0"/>"""
                else vast(adUnit, request.query["vid"].orEmpty())
            StandInResponse(200, body, "application/xml")
        }
        // Live asset keys are video ids here: the stream is the video's own.
        StandInServer.register(STREAM_HOST) { request ->
            val assetKey = request.path.removePrefix("/linear/v1/hls/event/").substringBefore('/')
            StandInResponse(200, JSONObject().put("stream_id", "dai-$assetKey")
                .put("stream_manifest", ServerSettings.resolve("https://${VideoSessionServer.MEDIA_HOST}/$assetKey.wav?stream=dai-$assetKey")).toString())
        }
    }

    private fun vast(adUnit: String, videoId: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <VAST version="3.0"><Ad id="preroll-$videoId"><InLine><AdSystem>stand-in</AdSystem>
        <AdTitle>Pre-roll of $adUnit</AdTitle><Creatives><Creative><Linear>
        <Duration>00:00:0$PREROLL_SECONDS</Duration>
        <MediaFiles><MediaFile delivery="progressive" type="audio/wav" width="1280" height="720">${ServerSettings.resolve("https://${VideoSessionServer.MEDIA_HOST}/4211002.wav")}</MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad></VAST>"""
}
