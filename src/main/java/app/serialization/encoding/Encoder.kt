/*
 * Redeclares the kotlinx.serialization Encoder contract, narrowing encodeInline so that it returns
 * this Encoder type. EncoderDefaults bundles helpers that implementations can delegate to. Under
 * these defaults, collections are encoded as plain structures and endStructure does nothing. The
 * nullable path writes either a null or a not-null mark before the value.
 */
package app.serialization.encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface Encoder : kotlinx.serialization.encoding.Encoder {
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    override fun encodeBoolean(value: Boolean)

    override fun encodeNull()

    override fun encodeNotNullMark()

    override fun encodeByte(value: Byte)

    override fun encodeChar(value: Char)

    override fun encodeShort(value: Short)

    override fun encodeInt(value: Int)

    override fun encodeLong(value: Long)

    override fun encodeFloat(value: Float)

    override fun encodeDouble(value: Double)

    override fun encodeString(value: String)

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    override fun encodeInline(descriptor: SerialDescriptor): Encoder

    override val serializersModule: SerializersModule

    // Default behaviour shared by encoder implementations
    object EncoderDefaults {
        /**
         * Ignores collectionSize and opens the collection like any other structure through
         * beginStructure.
         */
        fun beginCollection(encoder: Encoder, descriptor: SerialDescriptor, collectionSize: Int) = encoder.beginStructure(descriptor)

        fun endStructure(encoder: Encoder) {}

        fun <T> encodeNullableSerializableValue(
            encoder: Encoder,
            serializer: SerializationStrategy<T>,
            value: T
        ) {
            // A nullable descriptor handles null itself, so the value passes through without a
            // mark.
            if (serializer.descriptor.isNullable)
                encoder.encodeSerializableValue(serializer, value)
            else if (value == null)
                encoder.encodeNull()
            else {
                // The mark precedes the value so that a decoder can tell a present value from one
                // written by encodeNull.
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(serializer, value)
            }

        }

        fun <T> encodeNonNullSerializableValue(encoder: Encoder, serializer: SerializationStrategy<T>, value: T) {
            // Calls the serializer directly on the encoder, with none of the null handling above.
            serializer.serialize(encoder, value)
        }
    }

}
