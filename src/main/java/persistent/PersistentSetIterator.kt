/*
 * Walks a PersistentSet's insertion chain, starting at the given element and following each
 * element's next link.
 */
package persistent

import java.util.ConcurrentModificationException

internal open class PersistentSetIterator<E>(private var next: Any?, private val map: Map<E, Neighbors>) : Iterator<E> {

    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean {
        // Stops after size elements by counting, not by checking for Sentinel.
        return index < map.size
    }

    override fun next(): E {
        ensureHasNext()

        @Suppress("UNCHECKED_CAST")
        val current = this.next as E

        // The map lookup below fails if an element's hash changed after insertion, and that is
        // reported as a ConcurrentModificationException.
        this.index++

        val neighbors = map[current]
                ?: throw ConcurrentModificationException("Hash code of an element ($current) has changed after it was added to the persistent set.")

        this.next = neighbors.next

        return current
    }
}
