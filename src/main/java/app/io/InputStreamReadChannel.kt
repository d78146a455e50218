/*
 * Adapts a blocking InputStream to AbstractInput. Each fill call reads up to the requested length
 * from the stream into the given Memory at the given offset, and closeSource closes the stream.
 */
package app.io

import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import memory.Memory

internal class InputStreamReadChannel(
        private val source: InputStream,
        pool: ObjectPool<ByteBuffer>
) : AbstractInput(pool = pool) {
    override fun fill(destination: Memory, offset: Int, length: Int): Int {
        // Read straight into a writable backing array; otherwise stage the bytes in a pooled buffer.
        return if (destination.buffer.hasArray() && !destination.buffer.isReadOnly) {
            // A stream end (-1) is reported as 0 bytes filled.
            source.read(destination.buffer.array(), destination.buffer.arrayOffset() + offset, length).coerceAtLeast(0)
        } else {
            val bs = BufferPool.bufferPool.borrow()
            try {
                // A call reads at most 4096 bytes here, so a 10000-byte request fills only 4096.
                val read = source.read(bs, 0, minOf(bs.size, length))
                if (read == -1) return 0
                Memory(ByteBuffer.wrap(bs, 0, read).slice().order(ByteOrder.BIG_ENDIAN)).copyBytes(destination.buffer, 0, read, offset)
                read
            } finally {
                // This runs even when the read or the copy throws, so the array always goes back
                // to the pool.
                BufferPool.bufferPool.recycle(bs)
            }
        }
    }

    override fun closeSource() {
        source.close()
    }
}
