/*
 * Keeps one shared pool of at most 128 reusable 4096-byte arrays and refuses to take back arrays
 * of any other size.
 */
package app.io

import io.ktor.utils.io.pool.DefaultPool

object BufferPool {
    val bufferPool = object : DefaultPool<ByteArray>(128) {
        override fun produceInstance(): ByteArray = ByteArray(4096)
        override fun validateInstance(instance: ByteArray) {
            require(instance.size == 4096) { "Unable to recycle buffer of wrong size: ${instance.size} != 4096" }
            super.validateInstance(instance)
        }
    }
}
