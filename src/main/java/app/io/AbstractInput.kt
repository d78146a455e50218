package app.io

import io.ktor.utils.io.pool.ObjectPool
import java.nio.ByteBuffer
import kotlinx.io.Buffer
import kotlinx.io.RawSource
import kotlinx.io.write
import memory.Memory

/**
 * The input base that ktor-io 3 no longer has: each read borrows a buffer from [pool], lets [fill] put bytes into it
 * and hands them on; [fill] returning 0 ends the input.
 */
abstract class AbstractInput(private val pool: ObjectPool<ByteBuffer>) : RawSource {
    protected abstract fun fill(destination: Memory, offset: Int, length: Int): Int

    protected abstract fun closeSource()

    override fun readAtMostTo(sink: Buffer, byteCount: Long): Long {
        val chunk = pool.borrow()
        try {
            val read = fill(Memory(chunk), 0, minOf(chunk.capacity().toLong(), byteCount).toInt())
            if (read == 0) return -1
            chunk.clear().limit(read)
            sink.write(chunk)
            return read.toLong()
        } finally {
            pool.recycle(chunk)
        }
    }

    override fun close() {
        closeSource()
    }
}
