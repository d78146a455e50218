/*
 * Exposes the values of a ktor ConcurrentMap as a live MutableCollection: size, clear and contains
 * go to the map, while remove and removeAll scan the entry iterator and delete matching entries
 * through it. add and addAll throw UnsupportedOperationException, and retainAll throws
 * IllegalStateException.
 */
package app.concurrent.collections

import io.ktor.utils.io.InternalAPI
import io.ktor.util.collections.ConcurrentMap

@OptIn(InternalAPI::class)
class ConcurrentMapValues<Key, Value>(private val delegate: ConcurrentMap<Key, Value>) : MutableCollection<Value> {

    override fun add(element: Value) = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Value>) = throw UnsupportedOperationException()

    override fun clear() = delegate.clear()

    /**
     * A null value is reported as absent without querying the map.
     */
    override fun contains(element: Value) = if (element == null) false else delegate.containsValue(element)

    override fun containsAll(elements: Collection<Value>): Boolean =
        if (elements.isEmpty()) true else elements.all { contains(it) }

    override fun isEmpty(): Boolean = delegate.size == 0

    override fun iterator(): MutableIterator<Value> = ValueIterator()

    /**
     * Removes every entry holding an equal value, not just the first: for a map {a=1, b=1, c=2},
     * remove(1) deletes a and b, leaves c and returns true.
     */
    override fun remove(element: Value): Boolean {
        if (element == null) return false

        var removed = false
        val it = iterator()
        while (it.hasNext()) {
            if (it.next() == element) {
                it.remove()
                removed = true
            }
        }
        return removed
    }

    /**
     * One pass over the entries; each entry whose value is found in elements is deleted.
     */
    override fun removeAll(elements: Collection<Value>): Boolean {
        var removed = false
        val it = iterator()
        while (it.hasNext()) {
            if(elements.contains(it.next())) {
                it.remove()
                removed = true
            }
        }
        return removed
    }

    override fun retainAll(elements: Collection<Value>): Boolean {
        throw IllegalStateException("Common concurrent map doesn't support this operation yet.")
    }

    override val size: Int get() = delegate.size

    private inner class ValueIterator : MutableIterator<Value> {
        val entryIterator = delegate.entries.iterator()

        override fun hasNext(): Boolean = entryIterator.hasNext()

        override fun next(): Value = entryIterator.next().value

        override fun remove() = entryIterator.remove()
    }

}
