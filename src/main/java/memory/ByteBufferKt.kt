package memory

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Copy the [length] bytes of this buffer from [receiver][offset]
 * to the [destination] array storing them starting from [destinationOffset].
 */
@Suppress("KDocMissingDocumentation", "BufferUse", "EXPERIMENTAL_API_USAGE")
public inline fun ByteBuffer.copyToArray(destination: ByteArray, offset: Int, length: Int, destinationOffset: Int) {
    // offset is an absolute index. This buffer's position is unchanged on both paths.
    if (hasArray() && !isReadOnly) {
        System.arraycopy(array(), arrayOffset() + offset, destination, destinationOffset, length)
    } else {
        duplicate().apply { position(offset) }.get(destination, destinationOffset, length)
    }
}

/**
 * Copy up to [buffer][destination] remaining bytes of this buffer from [receiver][offset]
 * to the destination buffer.
 */
@Suppress("KDocMissingDocumentation", "BufferUse", "EXPERIMENTAL_API_USAGE")
public inline fun ByteBuffer.copyInto(destination: ByteBuffer, offset: Int) {
    // Copies exactly destination.remaining() bytes. Both paths advance the destination position by
    // that count and leave this buffer's position alone.
    val length = destination.remaining()
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val destinationPositionForward = destination.position()
        System.arraycopy(array(), arrayOffset() + offset, destination.array(), destination.arrayOffset() + destinationPositionForward, length)
        destination.position(destinationPositionForward + length)
    } else {

        val s = duplicate()
        s.limit(length + offset)
        s.position(offset)
        destination.put(s)
    }
}

/**
 * Copy all remaining bytes of this buffer
 * to the [destination] buffer storing them starting from [offset].
 */
@Suppress("KDocMissingDocumentation", "BufferUse", "EXPERIMENTAL_API_USAGE")
public inline fun ByteBuffer.copyFrom(destination: ByteBuffer, offset: Int) {
    if (hasArray() && !isReadOnly) {
        // Copies from position to limit into destination at absolute index offset. The destination
        // position is unchanged, and this buffer's position ends at its limit on both paths.
        Memory(ByteBuffer.wrap(array(), arrayOffset() + position(), remaining()).slice().order(ByteOrder.BIG_ENDIAN)).copyBytes(destination, 0, remaining(), offset)
        position(limit())
    } else {
        destination.sliceRange(offset, remaining()).put(this)
    }
}

@Suppress("KDocMissingDocumentation")
public fun ByteBuffer.sliceRange(offset: Int, length: Int): ByteBuffer {
    // Example: offset 4 and length 8 give an 8-byte view of indices 4 to 11, starting at position
    // 0. Throws if offset exceeds the limit or offset + length exceeds the capacity.
    val s = duplicate()
    s.position(offset)
    s.limit(offset + length)
    return s.slice()
}
