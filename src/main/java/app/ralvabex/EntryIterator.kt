package app.ralvabex

import util.counter.ModCountGuard

/**
 * An iterator over the entries stored in a trie node buffer.
 * @param parentIterator The parent passed to each returned entry.
 */
internal class EntryIterator<out K, out V>(
    private val parentIterator: PersistentHashMap<K, V>
) : PersistentMapIterator<K, V, Map.Entry<K, V>>() {
    /**
     * Returns the next element in the iteration
     */
    override fun next(): Map.Entry<K, V> {
        // Checked before index moves, so a failed check leaves the position unchanged.
        ModCountGuard.check(modCount)
        // Key and value sit in adjacent slots.
        index += 2
        return MapEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as @UnsafeVariance V)
    }
}
