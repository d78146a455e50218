/*
 * A query definition node is one of four things: a literal, an array of nodes, a reference by
 * name, or a named function call with its input nodes. QJsonSerializer reads and writes the whole
 * tree. FunctionCallSerializer lets a property typed as FunctionCall reuse QJsonSerializer while
 * rejecting any other kind of node.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A node of a query definition, as [QJsonSerializer] reads it from JSON.
 */
@Serializable(with = QJsonSerializer::class)
sealed interface QJson {
    sealed interface Literal : QJson {
        data class StringLiteral(val value: String) : Literal
        /**
         * A single shared instance stands for JSON null.
         */
        object NullLiteral : Literal
        data class BooleanLiteral(val value: Boolean) : Literal
        data class DoubleLiteral(val value: Double) : Literal
        data class LongLiteral(val value: Long) : Literal
    }

    data class ArrayValue(val values: List<QJson>) : QJson

    data class Reference2(val name: String) : QJson

    /**
     * With this serializer, a property of this type is decoded as a whole node, and the result is
     * either a FunctionCall or an error.
     */
    @Serializable(with = FunctionCallSerializer::class)
    data class FunctionCall(val name: String, val inputs: List<QJson>) : QJson
}

/**
 * Reads a function call through [QJsonSerializer]; any other node is an error.
 */
internal object FunctionCallSerializer : KSerializer<QJson.FunctionCall> {
    /**
     * Sharing the descriptor gives a call the same JSON shape as any other node.
     */
    override val descriptor: SerialDescriptor = QJsonSerializer.descriptor

    /**
     * A well-formed literal, array or reference found where a call is expected decodes first, then
     * throws IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): QJson.FunctionCall =
        QJsonSerializer.deserialize(decoder) as? QJson.FunctionCall
            ?: throw IllegalArgumentException("Not a function call")

    /**
     * Writing needs no check, since every FunctionCall is a QJson node.
     */
    override fun serialize(encoder: Encoder, value: QJson.FunctionCall) = QJsonSerializer.serialize(encoder, value)
}
