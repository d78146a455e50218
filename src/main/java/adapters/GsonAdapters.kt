/*
 * Gson type adapters that turn a Uri into its string and back, and a Date into epoch milliseconds
 * and back, so each value survives a serialize-then-deserialize round trip.
 */
package adapters

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

/** Writes a Uri as its string. */
class UriSerializer : JsonSerializer<Uri> {
    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.toString())
}

class UriDeserializer : JsonDeserializer<Uri> {
    /**
     * Expects a JSON string; Uri.parse builds the Uri from it without checking its form.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri = Uri.parse(json.asString)
}

/** Writes a Date as epoch milliseconds. */
class DateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.time)

    /**
     * A value of 1500 gives a Date whose time is 1500 ms, the same number serialize wrote.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date = Date(json.asLong)
}
