// Stands in for the Horizon analytics servers: the schemas host serves the schemas, the events host checks batches against them and keeps them.
package standin

import org.everit.json.schema.ValidationException
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object HorizonServer {

    const val SCHEMAS_HOST = "schemas.horizon.example"
    const val EVENTS_HOST = "events.horizon.example"

    /** Schemas by "id-version", as the schemas host serves them. */
    private val schemas = JSONObject(
        """
        {
          "screen-view-1.0": {"version": "1.0", "type": "object", "required": ["screenName", "screenType"],
            "properties": {"screenName": {"type": "string", "minLength": 1}, "screenType": {"type": "string"},
              "category": {"type": "string"}, "label": {"type": "string"}, "sessionId": {"type": "string"}}},
          "event-1.0": {"version": "1.0", "type": "object", "required": ["destination", "category", "action"],
            "properties": {"destination": {"type": "string"}, "category": {"type": "string"}, "action": {"type": "string"},
              "label": {"type": "string"}, "position": {"type": "integer"}, "value": {"type": "string"}}},
          "obderix-connect-operation-1.0": {"version": "1.0", "type": "object", "required": ["operation", "eventType"],
            "properties": {"operation": {"type": "string"},
              "eventType": {"enum": ["hit", "operation", "screenview", "success"]}}},
          "obderix-connect-error-1.0": {"version": "1.0", "type": "object", "required": ["error"],
            "properties": {"error": {"type": "string"}, "errorDescription": {"type": "string"}}},
          "player-ad-config-2.0": {"version": "2.0", "type": "object", "required": ["videoSessionId", "adId", "position"],
            "properties": {"videoSessionId": {"type": "string"}, "adId": {"type": "string"}, "position": {"type": "string"},
              "linear": {"type": "boolean"}, "skippable": {"type": "boolean"}, "duration": {"type": "number"}}},
          "player-errors-2.2": {"version": "2.2", "type": "object", "required": ["videoSessionId", "playerId", "code", "videoId"],
            "properties": {"videoSessionId": {"type": "string"}, "code": {"type": "string"}, "videoId": {"type": "integer"}}},
          "player-events-2.1": {"version": "2.1", "type": "object",
            "required": ["videoSessionId", "subject", "event", "playheadTime", "counter"],
            "properties": {"videoSessionId": {"type": "string"}, "subject": {"type": "string"},
              "event": {"type": "string", "minLength": 1}, "playheadTime": {"type": "integer"},
              "counter": {"type": "integer", "minimum": 1}, "value": {"type": "string"}}}
        }
        """
    )

    /** The actions of every batch the events host accepted, in arrival order. */
    val received = CopyOnWriteArrayList<JSONObject>()

    fun register() {
        StandInServer.register(SCHEMAS_HOST) { request ->
            if (request.method == "GET" && request.path == "/schemas") StandInResponse(200, schemas.toString())
            else StandInResponse(404, "{}")
        }
        StandInServer.register(EVENTS_HOST) { request ->
            if (request.method != "POST" || request.path != "/event") StandInResponse(404, "{}")
            else check(request.body)?.let { StandInResponse(400, JSONObject(mapOf("error" to it)).toString()) }
                ?: StandInResponse(200, "{}")
        }
    }

    /** Checks a batch (envelope and each action against its schema); keeps it and answers null when it holds. */
    private fun check(body: String): String? {
        val envelope = runCatching { JSONObject(body) }.getOrNull() ?: return "body is not JSON"
        listOf("horizonClientUUID", "horizonClientTenant", "horizonClientType", "horizonClientDeviceGroup", "horizonClientTs")
            .firstOrNull { !envelope.has(it) }?.let { return "missing $it" }
        val actions = envelope.optJSONArray("actions") ?: JSONArray()
        if (actions.length() == 0) return "no actions"
        for (i in 0 until actions.length()) {
            val action = actions.getJSONObject(i)
            val key = "${action.optString("schemaId")}-${action.optString("schemaVersion")}"
            val schema = schemas.optJSONObject(key) ?: return "unknown schema $key"
            val json = JSONObject(schema.toString()).apply { remove("version") }
            try {
                SchemaLoader.load(json).validate(action.optJSONObject("properties") ?: JSONObject())
            } catch (e: ValidationException) {
                return "$key: ${e.allMessages}"
            }
        }
        for (i in 0 until actions.length()) received.add(actions.getJSONObject(i))
        return null
    }
}
