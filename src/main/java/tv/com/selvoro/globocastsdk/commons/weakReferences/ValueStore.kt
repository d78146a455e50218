/*
 * Maps string keys to values held through weak references, so the store alone does not keep a
 * value alive.
 */
package tv.com.selvoro.globocastsdk.commons.weakReferences

import java.lang.ref.WeakReference

/** Values by key, each held weakly. */
open class ValueStore {
    /**
     * Each map entry stays in place even after its value has been collected.
     */
    private val values = HashMap<String, WeakReference<Any>>()

    fun push(key: String, value: Any?) {
        // Pushing null removes the key instead of storing an empty reference.
        if (value == null) values.remove(key) else values[key] = WeakReference(value)
    }

    /**
     * The cast is unchecked, so asking for the wrong T fails only where the result is used. A
     * collected value or a missing key returns null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> pull(key: String): T? = values[key]?.get() as T?
}
