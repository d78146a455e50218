/*
 * Turns decoded JSON into the QJson tree. deserialize first reads a generic JsonElement with the
 * library's serializer, then parseElement walks it recursively: primitives become literals, arrays
 * become array values, and objects with known keys become references or function calls.
 * Serializing is refused, so data only flows inward.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/** [KSerializer] for [QJson] */
public object QJsonSerializer : KSerializer<QJson> {

    /**
     * Looked up by reflected type and cast. It supplies both the descriptor and the raw element
     * decoding that parseElement consumes.
     */
    private val jsonElementSerializer = serializer(typeOf<JsonElement>()) as KSerializer<JsonElement>
    /**
     * Reusing the element descriptor lets any JSON shape through, leaving structural checks to
     * parseElement.
     */
    override val descriptor: SerialDescriptor = jsonElementSerializer.descriptor

    override fun deserialize(decoder: Decoder): QJson =
        QJsonSerializer.parseElement(decoder.decodeSerializableValue(jsonElementSerializer))

    /** Don't serialize, just deserialize */
    override fun serialize(encoder: Encoder, value: QJson): Unit =
        error("Attempt to serialize QJson to JSON")

    /**
     * Non-string primitives are classified by their text. "true" and "false" become booleans, text
     * with a dot becomes a double, and anything else goes to toLong, so "1e5" or a number beyond
     * Long range throws. An object with "r" becomes a reference even if it also has "c" and "i".
     */
    fun parseElement(json: JsonElement): QJson =
        when (json) {
            is JsonPrimitive ->
                when {
                    // Checked before the null test, so a quoted "null" stays a string.
                    json.isString -> QJson.Literal.StringLiteral(json.content)
                    json == JsonNull -> QJson.Literal.NullLiteral
                    else ->
                        when (val s = json.content) {
                            "true",
                            "false" ->
                                QJson.Literal.BooleanLiteral(s.toBooleanStrict())
                            else ->
                                when {
                                    '.' in s -> QJson.Literal.DoubleLiteral(s.toDouble())
                                    else -> QJson.Literal.LongLiteral(s.toLong())
                                }
                        }
                }
            is JsonArray -> QJson.ArrayValue(json.map { parseElement(it) })
            is JsonObject ->
                when {
                    "r" in json -> QJson.Reference2(json.getValue("r").jsonPrimitive.content)
                    "c" in json && "i" in json ->
                        QJson.FunctionCall(
                            json.getValue("c").jsonPrimitive.content,
                            json["i"]!!.jsonArray.map { parseElement(it) }
                        )
                    else -> throw IllegalArgumentException("Cannot deserialize: $json")
                }
            else -> throw IllegalArgumentException("Cannot deserialize: $json")
        }
}
