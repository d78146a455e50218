/*
 * Maps Arrow Option to JSON: Some writes its value with the wrapped adapter, while None and a null
 * Option both write null.
 */
package app.json.adapters

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.EOFException

class OptionAdapter<T>(
    private val valueAdapter: JsonAdapter<T>
) : JsonAdapter<Option<T>>() {

    override fun fromJson(reader: JsonReader): Option<T> = try {
        // A null result from the wrapped adapter becomes None through toOption; reaching the end
        // of input (EOFException) also yields None.
        valueAdapter.fromJson(reader).toOption()
    } catch (e: EOFException) {
        None
    }

    override fun toJson(writer: JsonWriter, value: Option<T>?) {
        when (value) {
            null -> { writer.nullValue() }
            is None -> writer.nullValue()
            is Some -> valueAdapter.toJson(writer, value.value)
        }
    }

}
