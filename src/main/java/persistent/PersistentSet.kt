/*
 * Keeps insertion order in a persistent set by mapping each element, in a persistent hash map, to
 * links to its previous and next element. first and last hold the ends of that chain, or Sentinel
 * when empty. Each add or remove that changes the set returns a new set over the updated map and
 * leaves the old one as it was.
 */
package persistent

import app.collections.persistent.PersistentHashSet
import kotlinx.collections.immutable.PersistentMap as PersistentHashMap
import kotlinx.collections.immutable.persistentHashMapOf
import util.Sentinel

internal class PersistentSet<E> private constructor(
        val first: Any?,
        val last: Any?,
        val map: PersistentHashMap<E, Neighbors>
) : AbstractSet<E>(), PersistentHashSet<E> {

    companion object {

        /**
         * One shared empty instance serves every element type, since it holds no elements.
         */
        private val EMPTY = PersistentSet<Any?>(Sentinel, Sentinel, persistentHashMapOf()) as PersistentSet<Any?>

        fun <E> empty(): PersistentHashSet<E> {
            return EMPTY as PersistentSet<E>
        }
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(first, map)
    }

    override fun add(element: E): PersistentHashSet<E> {
        // Adding a duplicate returns this set unchanged, so the element keeps its original
        // position.
        if (map.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            val newMap = map.put(element, Neighbors())
            return PersistentSet(element, element, newMap)
        } else {
            @Suppress("UNCHECKED_CAST")
            val oldLast = last as E
            // last is a key whenever the set is non-empty, so this lookup does not miss.
            val lastNeighbors = map[oldLast]!!

            // Example: adding c to [a, b] rewrites b's next to c and gives c the previous link b,
            // and last becomes c.
            val newMap = map.put(oldLast, lastNeighbors.withNext(element))
                    .put(element, Neighbors(oldLast))
            return PersistentSet(first, element, newMap)
        }
    }

    override fun remove(element: E): PersistentHashSet<E> {
        val links = map[element] ?: return this

        var newMap = map.remove(element)

        if (links.hasPrevious()) {
            val previousKey = links.previous as E
            val previousLinks = newMap[previousKey]!!

            newMap = newMap.put(previousKey, previousLinks.withNext(links.next))
        }
        if (links.hasNext()) {
            val nextKey = links.next as E
            val nextLinks = newMap[nextKey]!!

            newMap = newMap.put(nextKey, nextLinks.withPrevious(links.previous))
        }
        // Removing the first element makes its successor first, and removing the only element
        // leaves both ends as Sentinel, as in the empty set.
        val newFirst = if (!links.hasPrevious()) links.next else first
        val newLast = if (!links.hasNext()) links.previous else last

        return PersistentSet(newFirst, newLast, newMap)
    }
}
