package memory

import java.nio.ByteBuffer

/**
 * Represents a pool of [ByteBuffer] objects.
 */
public interface BufferPool {
    /**
     * Acquire the next instance from the pool.
     *
     * @param size buffer size.
     */
    public fun allocate(size: Int): Memory

    /**
     * Recycle the buffer instance.
     *
     * @param instance to be recycled.
     */
    public fun recycle(instance: ByteBuffer): Unit
}
