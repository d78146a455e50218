package app.time

/**
 * Wall-clock time in milliseconds, advanced by the monotonic clock since start.
 */
object Clock {
    private val nanoStart = System.nanoTime()
    private val millisStart = System.currentTimeMillis()
    fun now(): Long {
        // nanoTime ignores system clock changes. Integer division truncates, so 1_999_999 ns
        // counts as 1 ms.
        val elapsedNanos = System.nanoTime() - nanoStart
        val elapsedMillis = elapsedNanos/1_000_000
        return millisStart + elapsedMillis
    }
}
