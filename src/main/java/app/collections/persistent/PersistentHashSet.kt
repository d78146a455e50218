package app.collections.persistent

/**
 * A set that is never changed in place: adding or removing gives a new set.
 */
interface PersistentHashSet<E> : Set<E> {
    fun add(element: E): PersistentHashSet<E>

    fun remove(element: E): PersistentHashSet<E>
}
