package app.serialization.encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface Encoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    fun encodeBoolean(value: Boolean)

    fun encodeNull()

    fun encodeNotNullMark()

    fun encodeByte(value: Byte)

    fun encodeChar(value: Char)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeString(value: String)

    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    fun encodeInline(descriptor: SerialDescriptor): Encoder

    val serializersModule: SerializersModule

    // Default behaviour shared by encoder implementations
    object EncoderDefaults {
        /**
         * Ignores collectionSize and opens a plain structure, so formats that must write the size
         * first have to override this.
         */
        fun beginCollection(encoder: Encoder, descriptor: SerialDescriptor, collectionSize: Int) = encoder.beginStructure(descriptor)

        fun endStructure(encoder: Encoder) {}

        fun <T> encodeNullableSerializableValue(
            encoder: Encoder,
            serializer: SerializationStrategy<T>,
            value: T
        ) {
            // A nullable descriptor means the serializer writes null itself. Otherwise a null
            // becomes encodeNull, and a non-null value gets a not-null mark first so a decoder can
            // tell the two cases apart.
            if (serializer.descriptor.isNullable)
                encoder.encodeSerializableValue(serializer, value)
            else if (value == null)
                encoder.encodeNull()
            else {
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(serializer, value)
            }

        }

        /**
         * Hands the encoder to the serializer, which writes the value's shape.
         */
        fun <T> encodeNonNullSerializableValue(encoder: Encoder, serializer: SerializationStrategy<T>, value: T) {
            serializer.serialize(encoder, value)
        }
    }

}
