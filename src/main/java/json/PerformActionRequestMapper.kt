package json

import com.google.gson.Gson

/** Writes the refresh request as JSON. */
class PerformActionRequestMapper {
    fun toJson(request: Any): String = Gson().toJson(request)
}
