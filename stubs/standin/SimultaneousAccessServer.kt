// Stand-in for the simultaneous-access server (watcher.playback.example): the heartbeats of the account's playing sessions, at most MAX_SCREENS at a time.
package standin

import java.util.concurrent.ConcurrentHashMap

object SimultaneousAccessServer {

    private val HOSTS = arrayOf("watcher.playback.example", "watcher.playback.dev.example")
    const val MAX_SCREENS = 2

    /** A session that has not beaten for this long no longer counts as watching. */
    private const val ACTIVE_MILLIS = 2 * 60_000L

    private val lastBeat = ConcurrentHashMap<String, Long>()

    fun register() {
        lastBeat.clear()
        StandInServer.register(*HOSTS) { request ->
            val session = request.headers["Authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
            when {
                request.path != "/heartbeat" || request.method != "POST" -> StandInResponse(404, """{"code":"not-found","reason":"unknown path"}""")
                session == null -> StandInResponse(401, """{"code":"unauthorized","reason":"no session"}""")
                else -> beat(session)
            }
        }
    }

    @Synchronized
    private fun beat(session: String): StandInResponse {
        val now = System.currentTimeMillis()
        lastBeat.entries.removeIf { now - it.value > ACTIVE_MILLIS }
        if (!lastBeat.containsKey(session) && lastBeat.size >= MAX_SCREENS) {
            return StandInResponse(403, """{"code":"simultaneous-access-exceeded","reason":"already watching on $MAX_SCREENS screens"}""")
        }
        lastBeat[session] = now
        return StandInResponse(200, "{}")
    }
}
