/*
 * Writes a Kotlin Pair as a two-element JSON array and reads one back, using a separate adapter
 * for each position.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class PairAdapter<L, R>(
    private val firstAdapter: JsonAdapter<L>,
    private val secondAdapter: JsonAdapter<R>
) : JsonAdapter<Pair<L, R>>() {

    override fun fromJson(reader: JsonReader): Pair<L, R> {
        reader.beginArray()
        // Neither element may be null: [null, 1] fails here rather than yielding a Pair holding
        // null.
        val first: L = firstAdapter.fromJson(reader) ?: throw IllegalArgumentException("first is null")
        val second: R = secondAdapter.fromJson(reader) ?: throw IllegalArgumentException("second is null")
        // [1, 2, 3] is rejected here with IllegalArgumentException before the array is closed.
        if (reader.hasNext()) throw IllegalArgumentException("Json Pair contains more than 2 elements")
        reader.endArray()

        return Pair(first, second)
    }

    override fun toJson(writer: JsonWriter, value: Pair<L, R>?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        firstAdapter.toJson(writer, value.first)
        secondAdapter.toJson(writer, value.second)
        writer.endArray()
    }

}
