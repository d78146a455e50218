// Stands in for the Zeus GraphQL server: remote config groups and per-user preference lists.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers the app's Zeus operations by name: RemoteConfigsQuery from the config groups of zeus.json,
 * and PreferenceQuery and the add/remove mutations over lists kept in memory per user (the user id
 * claim, glbid, of the Authorization token; a request without one has no user). A listed item's
 * title, url and photo are those of the content stand-in's recipe of that id.
 */
object ZeusServer {

    const val HOST = "zeus.example"

    private val data: JsonObject by lazy { JsonParser.parseString(File("stubs/standin/zeus.json").readText()).asJsonObject }
    private val lists = ConcurrentHashMap<List<String>, MutableSet<String>>()
    private val aliases = mapOf(
        "StringConfig" to "stringValue", "BooleanConfig" to "booleanValue", "NumberConfig" to "numberValue",
        "DateConfig" to "dateValue", "DatetimeConfig" to "datetimeValue", "JSONConfig" to "jsonValue",
        "ColorConfig" to "colorValue", "ImageConfig" to "imageValue",
    )

    fun register() = StandInServer.register(HOST) { request -> StandInResponse(200, Gson().toJson(answer(request))) }

    private fun answer(request: StandInRequest): JsonObject {
        val body = JsonParser.parseString(request.body).asJsonObject
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        val user = request.headers.entries.firstOrNull { it.key.equals("Authorization", true) }?.value?.removePrefix("Bearer ")
            ?.let(::userOf)
        val list = user?.let { u -> listOf(u) + listOf("scope", "key", "name").map { variables.get(it)?.asString.orEmpty() } }
        val result = JsonObject()
        // Only the operation name is read, never the query text in the body, so each operation
        // gets a fixed set of fields, unlike a GraphQL server, which returns just the fields that
        // the query selects.
        when (body.get("operationName")?.asString) {
            "RemoteConfigsQuery" -> result.add("remoteConfigs", remoteConfigs(variables.get("group").asString))
            "PreferenceQuery" -> result.add("user", list?.let { user(listOf("preferenceList" to items(lists[it].orEmpty()))) })
            "AddPreferenceItemToListMutation" ->
                result.add("user", list?.let { user(listOf("addPreferenceItemsToList" to change(it, variables, true))) })
            "RemovePreferenceItemFromListMutation" ->
                result.add("user", list?.let { user(listOf("removePreferenceItemsFromList" to change(it, variables, false))) })
            else -> return JsonObject().apply { add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", "unknown operation") }) }) }
        }
        return JsonObject().apply { add("data", result) }
    }

    private fun remoteConfigs(group: String): JsonObject {
        val resources = JsonArray()
        data.getAsJsonObject("remoteConfigs").getAsJsonArray(group)?.forEach { item ->
            val config = item.asJsonObject
            val typename = config.get("__typename").asString
            resources.add(JsonObject().apply {
                addProperty("__typename", typename)
                addProperty("key", config.get("key").asString)
                add(aliases[typename] ?: "value", config.get("value"))
            })
        }
        return JsonObject().apply {
            addProperty("__typename", "RemoteConfigs")
            addProperty("hasNextPage", false)
            add("nextPage", null)
            addProperty("page", 1)
            addProperty("perPage", resources.size())
            add("resources", resources)
        }
    }

    private fun user(fields: List<Pair<String, JsonObject>>) = JsonObject().apply {
        addProperty("__typename", "User")
        fields.forEach { (name, value) -> add(name, value) }
    }

    private fun items(ids: Set<String>) = JsonObject().apply {
        addProperty("__typename", "UserPreferenceList")
        add("items", JsonArray().apply {
            ids.forEach { id ->
                val content = ContentServer.recipe(id)
                add(JsonObject().apply {
                    addProperty("__typename", "Multicontent")
                    addProperty("id", id)
                    addProperty("title", content?.get("title")?.asString)
                    addProperty("url", content?.get("url")?.asString)
                    add("blocks", JsonArray().apply {
                        content?.let(ContentServer::thumbnail)?.let { thumbor ->
                            add(JsonObject().apply {
                                addProperty("__typename", "CustomBlock")
                                add("data", JsonObject().apply {
                                    addProperty("__typename", "BackstagePhotoComponent")
                                    add("file", JsonObject().apply {
                                        addProperty("__typename", "File")
                                        add("thumborUrl", thumbor)
                                    })
                                })
                            })
                        }
                    })
                })
            }
        })
    }

    /** The glbid claim of the JWT [token], or null when it is none. */
    private fun userOf(token: String): String? = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject.get("glbid").asString
    }.getOrNull()

    private fun change(list: List<String>, variables: JsonObject, add: Boolean): JsonObject {
        val ids = lists.getOrPut(list) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
        variables.getAsJsonArray("items").forEach { item ->
            val id = item.asJsonObject.get("identifier").asString
            if (add) ids.add(id) else ids.remove(id)
        }
        return JsonObject().apply {
            addProperty("__typename", "UserPreferenceListResult")
            addProperty("success", true)
        }
    }

    /** Forgets every stored list (between tests). */
    fun clear() = lists.clear()
}
