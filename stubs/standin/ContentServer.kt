// Stand-in for the recipes content API (api.cookbook.example: recipes, recommendations, home feed, pages, search, playlists, posts) and the short-video feed (feed.example: rails).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.Normalizer

/**
 * Answers the content API from the data file stubs/standin/content.json: lookups by id and url,
 * search by term in the recipes' titles, recommendations from the other recipes.
 */
object ContentServer {

    const val HOST = "api.cookbook.example"
    const val FEED_HOST = "feed.example"

    private val data: JsonObject by lazy {
        val file = listOf(File("stubs/standin/content.json"), File(System.getProperty("user.dir"), "../stubs/standin/content.json"))
            .first { it.exists() }
        JsonParser.parseString(file.readText()).asJsonObject
    }

    private val recipes: List<JsonObject> get() = data.getAsJsonArray("recipes").map { it.asJsonObject }

    /** The recipe (or article) of [id] in the data file; [ZeusServer] fills saved items from it. */
    fun recipe(id: String): JsonObject? = recipes.find { it.string("id") == id }

    /** The recipe's first photo. */
    fun thumbnail(recipe: JsonObject): JsonElement? =
        recipe.getAsJsonArray("itemsPhoto")?.firstOrNull()?.asJsonObject?.getAsJsonObject("file")?.get("thumbOrUrl")

    fun register() {
        StandInServer.register(HOST) { handle(it) }
        StandInServer.register(FEED_HOST) { rail(it) }
    }

    /** GET /tenants/{tenant}/rails/{railId}: the rail's items. */
    fun rail(request: StandInRequest): StandInResponse {
        val segments = request.path.trim('/').split('/')
        if (request.method != "GET" || segments.size != 4 || segments[0] != "tenants" || segments[2] != "rails") return notFound()
        return data.getAsJsonObject("rails").get("${segments[1]}/${segments[3]}")?.let(::ok) ?: notFound()
    }

    fun handle(request: StandInRequest): StandInResponse {
        val segments = request.path.trim('/').split('/')
        if (request.method != "GET" || segments.firstOrNull() != "api") return notFound()
        return when (segments.getOrNull(1)) {
            "recipes" -> segments.getOrNull(2)?.let(::recipe)
                ?.let(::ok) ?: request.query["url"]?.let { url -> recipes.find { it.string("url") == url } }?.let(::ok)
                ?: notFound()
            "recommendations" -> recommendations(request.query, request.headers["Authorization"].orEmpty())
            "feed" -> ok(data.get("feed"))
            "pages" -> data.getAsJsonObject("pages").get(segments.drop(2).joinToString("/"))?.let(::ok) ?: notFound()
            "search" -> search(request.query)
            "playlist-video" -> segments.getOrNull(2)?.let { data.getAsJsonObject("playlists").get(it) }?.let(::ok) ?: notFound()
            "posts" -> ok(data.get("posts"))
            else -> notFound()
        }
    }

    /**
     * The recipes other than the page at url, at most size of them; with the A/B headers of the
     * data file's recommendations experiment, its alternative chosen for the user by [AbServer].
     */
    private fun recommendations(query: Map<String, String>, token: String): StandInResponse {
        val size = query["size"]?.toIntOrNull() ?: Int.MAX_VALUE
        val list = recipes.filter { it.string("type") == "recipe" && it.string("url") != query["url"] }.take(size)
        val body = JsonArray().apply { list.forEach { add(it) } }.toString().toByteArray()
        val expToken = java.util.UUID.nameUUIDFromBytes(token.toByteArray()).toString()
        val chosen = data.string("recommendationsExperiment")?.let { AbServer.choose(it, expToken) }
            ?: return StandInResponse(200, body)
        return StandInResponse(200, body, headers = mapOf(
            "experiment" to chosen.string("name")!!,
            "alternative" to chosen.string("alternative")!!,
            "trackId" to java.util.UUID.randomUUID().toString(),
            "glbExpIdToken" to expToken,
        ))
    }

    /** The recipes whose title holds every word of q, accents and case aside, one page of them. */
    private fun search(query: Map<String, String>): StandInResponse {
        val words = fold(query["q"].orEmpty()).split(' ').filter { it.isNotEmpty() }
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = query["perPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val found = recipes.filter { recipe -> fold(recipe.string("title").orEmpty()).let { title -> words.all { it in title } } }
        val chunk = found.drop((page - 1) * perPage).take(perPage)
        val hasNext = page * perPage < found.size
        return ok(JsonObject().apply {
            addProperty("page", page)
            addProperty("perPage", perPage)
            addProperty("hasNextPage", hasNext)
            if (hasNext) addProperty("nextPage", page + 1)
            addProperty("total", found.size)
            add("resources", JsonArray().apply { chunk.forEach { add(searchResource(it)) } })
        })
    }

    private fun searchResource(recipe: JsonObject) = JsonObject().apply {
        listOf("id", "title", "tenant", "url", "difficulty", "preparationTime").forEach { key ->
            recipe.get(key)?.let { add(key, it) }
        }
        thumbnail(recipe)?.let { add("thumbnail", it) }
        recipe.get("portion")?.let { add("portion", it) }
        recipe.getAsJsonArray("mainVideo")?.firstOrNull()?.asJsonObject?.get("identifier")
            ?.let { id -> add("mainVideo", JsonObject().apply { addProperty("id", id.asString) }) }
    }

    private fun fold(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()

    private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun ok(body: JsonElement) = StandInResponse(200, body.toString())

    private fun notFound() = StandInResponse(404, "{\"error\":\"not found\"}")
}
