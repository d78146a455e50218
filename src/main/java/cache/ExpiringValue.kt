/*
 * Holds a single value that reads back as null once timeout, converted to milliseconds, has passed
 * since the last set; age is measured with the injected clock.
 */
package cache

import java.util.concurrent.TimeUnit

class ExpiringValue<T>(
    private val timeout: Long,
    private val unit: TimeUnit,
    private val getCurrentTimeMillis: () -> Long
) : ValueHolder<T> {
    private var valueAndTimestamp: Pair<T?, Long> = Pair(null, 0L)

    override fun get(): T? = valueIfFresh(valueAndTimestamp)

    override fun set(value: T) {
        valueAndTimestamp = Pair(value, getCurrentTimeMillis())
    }

    /**
     * The check is strictly less than: with 5 SECONDS and a set at 1000, a read at 5999 returns
     * the value and a read at 6000 returns null.
     */
    private fun valueIfFresh(pair: Pair<T?, Long>) = when {
        (getCurrentTimeMillis() - pair.second) < unit.toMillis(timeout) -> pair.first
        else -> null
    }
}
