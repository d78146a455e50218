package app.io

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream

/**
 * The pool is handed to the AbstractInput base of the returned Input.
 */
fun InputStream.toByteReadChannel(
        pool: ObjectPool<ChunkBuffer> = ChunkBuffer.g.c()
): Input = InputStreamReadChannel(
        this,
        pool = pool
)
