/*
 * Supplies a fresh heap-backed Memory on each allocate; recycled buffers are not retained.
 */
package memory

import java.nio.ByteBuffer
import kotlin.PublishedApi

/**
 * Default buffer pool implementation.
 */
@PublishedApi
internal object DefaultBufferPool : BufferPool {
    override fun allocate(size: Int): Memory = Memory(ByteBuffer.allocate(size))

    override fun recycle(instance: ByteBuffer) {
    }
}
