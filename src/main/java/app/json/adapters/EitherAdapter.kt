/*
 * Reads and writes Arrow Either values as untagged JSON: only the value is written, with the
 * adapter for its side, and reading tries the right adapter, then the left, on the same parsed
 * value.
 */
package app.json.adapters

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class EitherAdapter<L, R>(
    private val leftAdapter: JsonAdapter<L>,
    private val rightAdapter: JsonAdapter<R>
) : JsonAdapter<Either<L, R>>() {

    override fun fromJson(reader: JsonReader): Either<L, R> {
        // Buffering the whole value lets both adapters try it; the reader only moves forward, so
        // the first attempt would otherwise consume it.
        val json = reader.readJsonValue()

        // Right wins when the JSON fits both types, and a null right result throws instead of
        // falling back to left.
        val rightResult = Either.catch { rightAdapter.fromJsonValue(json) }
        if (rightResult is Either.Right) {
            val rightValue = rightResult.value
                ?: throw IllegalArgumentException("Right value is null")
            return Either.Right(rightValue)
        }
        val rightError = (rightResult as Either.Left).value

        val leftResult = Either.catch { leftAdapter.fromJsonValue(json) }
        if (leftResult is Either.Right) {
            val leftValue = leftResult.value
                ?: throw IllegalArgumentException("Left value is null")
            return Either.Left(leftValue)
        }
        val leftError = (leftResult as Either.Left).value

        // Reports both failure messages so the caller can see why each side rejected the value.
        throw IllegalArgumentException("""
                                            |Unable to parse either: 
                                            |Right - ${rightError.localizedMessage}, 
                                            |Left - ${leftError.localizedMessage}
                                            """.trimMargin())
    }

    override fun toJson(writer: JsonWriter, value: Either<L, R>?) {
        when (value) {
            null -> writer.nullValue()
            is Either.Left -> leftAdapter.toJson(writer, value.value)
            is Either.Right -> rightAdapter.toJson(writer, value.value)
        }
    }

}
