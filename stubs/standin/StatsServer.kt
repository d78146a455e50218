// Stand-in for the player's stats service (hits of a video, session stats), production and development hosts: keeps what it receives.
package standin

import java.util.concurrent.CopyOnWriteArrayList

object StatsServer {

    /** The paths of the hits and the bodies of the session stats received, in arrival order. */
    val hits = CopyOnWriteArrayList<String>()
    val sessions = CopyOnWriteArrayList<String>()

    fun register() {
        StandInServer.register("stats.example", "stats.dev.example") { request ->
            when {
                request.path == "/hits/session" && request.method == "POST" -> sessions += request.body
                request.path.startsWith("/hits/") && request.query["type"] == "app" -> hits += request.path
                else -> return@register StandInResponse(404, "{}")
            }
            StandInResponse(200, "{}")
        }
    }
}
