/*
 * Converts InternalEvent to and from JSON with a new Gson instance on each call. Numbers in
 * untyped fields parse as Long when they are whole and as Double otherwise, so 5 becomes 5L and
 * 5.5 stays 5.5.
 */
package app.json

import com.selvoro.horizonclient.model.InternalEvent
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

internal class InternalEventJsonMapper {

    fun fromJson(event: String): InternalEvent {
        val eventType = object : TypeToken<InternalEvent>() {}.type
        return GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(event, eventType)
    }

    fun toJson(event: InternalEvent): String {
        val eventType = object : TypeToken<InternalEvent>() {}.type
        return GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().toJson(event, eventType)
    }
}
