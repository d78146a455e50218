/*
 * Wraps Moshi's adapter for Any, passing reads through unchanged and writing whole-number doubles
 * as integers.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class NumberAwareObjectAdapter(
    private val adapter: JsonAdapter<Any>
) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Any?) {
        when (value) {
            is Double -> when {
                // 3.0 has remainder 0.0 and is written as 3, while 2.5 keeps its fraction.
                value.toDouble().rem(1) == 0.0 -> writer.value((value.toDouble()).toLong())
                else -> writer.value(value.toDouble())
            }
            else -> adapter.toJson(writer, value)
        }
    }

}
