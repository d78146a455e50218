/*
 * Wraps any InputStream as a buffered Input backed by InputStreamReadChannel, using Ktor's default
 * ByteBuffer pool unless another pool is given.
 */
package app.io

import io.ktor.utils.io.core.Input
import io.ktor.util.cio.KtorDefaultPool
import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream
import java.nio.ByteBuffer
import kotlinx.io.buffered

fun InputStream.toByteReadChannel(
        pool: ObjectPool<ByteBuffer> = KtorDefaultPool
): Input = InputStreamReadChannel(
        this,
        pool = pool
).buffered()
