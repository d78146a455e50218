// Stand-in for the A/B testing service (ab.example, ab.dev.example): chooses alternatives and records events.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Chooses an alternative of each experiment in the data file stubs/standin/ab.json, the same one for
 * the same experiment token, and keeps the impression and conversion events it is sent.
 */
object AbServer {

    val HOSTS = arrayOf("ab.example", "ab.dev.example")

    /** The events received, in order, as sent (EventRequest JSON). */
    val events: MutableList<JsonObject> = CopyOnWriteArrayList()

    private val experiments: JsonObject by lazy {
        val file = listOf(File("stubs/standin/ab.json"), File(System.getProperty("user.dir"), "../stubs/standin/ab.json"))
            .first { it.exists() }
        JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject("experiments")
    }

    fun register() {
        StandInServer.register(*HOSTS) { handle(it) }
    }

    fun handle(request: StandInRequest): StandInResponse = when {
        request.path == "/choose" && request.method == "GET" ->
            choose(request.query["experiments"].orEmpty().split(',').filter { it.isNotEmpty() }, "")
        request.path == "/choose" && request.method == "POST" -> {
            val body = JsonParser.parseString(request.body).asJsonObject
            val names = body.getAsJsonArray("experiments").map { it.asJsonObject.get("name").asString }
            choose(names, body.get("glbExpIdToken")?.asString.orEmpty())
        }
        request.path == "/event" && request.method == "POST" -> event(JsonParser.parseString(request.body).asJsonObject)
        else -> StandInResponse(404, "{\"error\":\"not found\"}")
    }

    /** The chosen alternative of [name] for [token], or null for an experiment the file doesn't hold. */
    fun choose(name: String, token: String): JsonObject? {
        val experiment = experiments.getAsJsonObject(name) ?: return null
        val alternatives = experiment.getAsJsonArray("alternatives")
        return JsonObject().apply {
            addProperty("name", name)
            add("alternative", alternatives[Math.floorMod((token + name).hashCode(), alternatives.size())])
            add("testId", experiment.get("testId"))
            add("properties", experiment.get("properties"))
        }
    }

    private fun choose(names: List<String>, token: String): StandInResponse {
        val expToken = token.ifBlank { UUID.randomUUID().toString() }
        return StandInResponse(200, JsonObject().apply {
            addProperty("glbExpIdToken", expToken)
            add("experiments", JsonArray().apply { names.mapNotNull { choose(it, expToken) }.forEach(::add) })
        }.toString())
    }

    /** Keeps an impression or conversion of a known experiment; anything else is refused. */
    private fun event(body: JsonObject): StandInResponse {
        val type = body.get("event")?.asString
        val name = body.get("experiment")?.asString
        if (type !in setOf("impression", "conversion") || name == null || !experiments.has(name)) {
            return StandInResponse(400, "{\"error\":\"bad event\"}")
        }
        events.add(body)
        return StandInResponse(200, "{}")
    }
}
