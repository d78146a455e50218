/*
 * Contract for a single writable slot whose get may yield null.
 */
package cache

interface ValueHolder<T> {
    fun get(): T?

    fun set(value: T)
}
