package memory

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A portion of memory ([ByteBuffer] inside) to read from and write to.
 * No position tracking: use [sliceOf].
 *
 * @property buffer is a [ByteBuffer] instance that backs this memory
 */
@kotlin.jvm.JvmInline
@Suppress("KDocMissingDocumentation", "EXPERIMENTAL_API_USAGE")
public value class Memory @PublishedApi internal constructor(internal val buffer: ByteBuffer) {
    public companion object {
        /**
         * Zero-capacity instance, so any non-empty slice or copy from it throws.
         */
        public val EMPTY: Memory = Memory(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
    }

    /**
     * The slice shares content with buffer, and writes show through both ways. offset is an
     * absolute index, not relative to the buffer's position.
     */
    public fun sliceOf(offset: Int, length: Int): Memory =
        Memory(buffer.sliceRange(offset, length))

    public fun sliceOfLong(offset: Long, length: Long): Memory {
        // values that do not fit into Int are rejected
        if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
        if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
        return sliceOf(offset.toInt(), length.toInt())
    }

    public fun copyBytes(destination: ByteBuffer, offset: Int, length: Int, destinationOffset: Int) {
        // Both paths use absolute offsets and leave the positions and limits of both buffers
        // unchanged. The fallback copies through duplicates to achieve this.
        if (buffer.hasArray() && destination.hasArray() && !buffer.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(buffer.array(), buffer.arrayOffset() + offset, destination.array(), destination.arrayOffset() + destinationOffset, length)
        } else {
            buffer.duplicate().apply {
                position(offset)
                // Example: offset 4 and length 8 copy bytes 4 to 11.
                limit(offset + length)
            }.let { s ->
                destination.duplicate().apply {
                    position(destinationOffset)
                    put(s)
                }
            }
        }
    }

    public fun copyBytesLong(destination: ByteBuffer, offset: Long, length: Long, destinationOffset: Long) {
        // values that do not fit into Int are rejected
        if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
        if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
        if (destinationOffset >= Int.MAX_VALUE) failLongToIntConversion(destinationOffset, "destinationOffset")
        copyBytes(destination, offset.toInt(), length.toInt(), destinationOffset.toInt())
    }
}
