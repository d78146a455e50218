/*
 * Exposes the keys of a ktor ConcurrentMap as a live MutableSet: contains, remove, size and clear
 * go straight to the map, so each side sees the other's changes. add and addAll throw
 * UnsupportedOperationException. Iteration walks the map's entry iterator, and removing through
 * that iterator deletes the whole entry, which retainAll relies on.
 */
package app.concurrent.collections

import io.ktor.utils.io.InternalAPI
import io.ktor.util.collections.ConcurrentMap

@OptIn(InternalAPI::class)
class ConcurrentMapKeySet<Key, Value>(private val delegate: ConcurrentMap<Key, Value>) : MutableSet<Key> {

    override fun add(element: Key) = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Key>) = throw UnsupportedOperationException()

    override fun clear() = delegate.clear()

    /**
     * A null key is reported as absent without querying the map.
     */
    override fun contains(element: Key) =
        if (element == null) false else delegate.containsKey(element)

    override fun containsAll(elements: Collection<Key>): Boolean =
        if (elements.isEmpty()) true else elements.all { contains(it) }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): MutableIterator<Key> = KeyIterator()

    override fun remove(element: Key): Boolean =
        if (element == null) false else delegate.remove(element) != null

    /**
     * remove(element) sits left of ||, so it runs for every element even after an earlier hit; the
     * result is true if any removal happened.
     */
    override fun removeAll(elements: Collection<Key>): Boolean = elements.fold(false) { anyRemoved, element ->
        remove(element) || anyRemoved
    }

    override fun retainAll(elements: Collection<Key>): Boolean {
        var anyRemoved = false
        val i = iterator()
        while (i.hasNext()) {
            if (!elements.contains(i.next())) {
                i.remove()
                anyRemoved = true
            }
        }
        return anyRemoved
    }

    override val size: Int get() = delegate.size

    private inner class KeyIterator : MutableIterator<Key> {
        val entryIterator = delegate.entries.iterator()

        override fun hasNext(): Boolean = entryIterator.hasNext()

        override fun next(): Key = entryIterator.next().key

        override fun remove() = entryIterator.remove()
    }

}
