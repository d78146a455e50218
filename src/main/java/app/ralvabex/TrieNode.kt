package app.ralvabex

/**
 * These module-level names forward to the positional helpers below. Each helper returns a new
 * array and leaves the argument as it was.
 */
internal fun <K, V> insertEntry(array: Array<Any?>, keyIndex: Int, key: K, value: V) = insertEntryAt(array, keyIndex, key, value)
internal fun removeEntry(array: Array<Any?>, keyIndex: Int) = removeEntryAt(array, keyIndex)
internal fun removeNode(array: Array<Any?>, nodeIndex: Int) = removeNodeAt(array, nodeIndex)
internal fun replaceEntryWithNode(array: Array<Any?>, keyIndex: Int, nodeIndex: Int, newNode: TrieNode<*, *>) = replaceEntryWithNodeAt(array, keyIndex, nodeIndex, newNode)
internal fun <K, V> insertEntryWithShift(array: Array<Any?>, nodeIndex: Int, keyIndex: Int, key: K, value: V) = insertEntryShifting(array, nodeIndex, keyIndex, key, value)


/**
 * Extracts a trie hash fragment.
 * @param index A hash or key index.
 * @param shift The shift in bits to where to fragment should be read.
 * @returns A 5-bit fragment of the index.
 */
internal fun hashFragment(index: Int, shift: Int): Int {
    // Reads five bits starting at shift. For 37 (0b100101), shift 0 gives 5 and shift 5 gives 1.
    return (index shr shift) and 0x1F
}

/**
 * Inserts a new entry into an array.
 * @param array An array.
 * @param keyIndex The index on which to insert the entry key.
 * @param key A key.
 * @param value A value.
 * @returns A new array with added entry.
 */
@Suppress("UNCHECKED_CAST")
internal fun <K, V> insertEntryAt(
    array: Array<Any?>,
    keyIndex: Int,
    key: K,
    value: V
) = array.run {
    (arrayOfNulls<Any?>(size + 2)).also { r ->
        copyInto(
            destination = r,
            endIndex = keyIndex
        )
        // Shifts the tail right by two to open the key/value gap. A keyIndex equal to size appends
        // at the end.
        copyInto(
            destination = r,
            destinationOffset = keyIndex + 2,
            startIndex = keyIndex,
            endIndex = size
        )
        r[keyIndex] = key
        r[keyIndex + 1] = value
    }
} as Array<Any?>

/**
 * Returns a copy of the array without the key and value stored at [keyIndex].
 */
@Suppress("UNCHECKED_CAST")
private fun removeEntryAt(array: Array<Any?>, keyIndex: Int) = array.run {
    (arrayOfNulls<Any?>(size - 2)).also { r ->
        copyInto(
            destination = r,
            endIndex = keyIndex
        )
        // Skips the two slots of the removed pair, closing the gap.
        copyInto(
            destination = r,
            destinationOffset = keyIndex,
            startIndex = keyIndex + 2,
            endIndex = size
        )
    }
} as Array<Any?>

/**
 * Returns a copy of the array where the entry at [keyIndex] is removed and
 * [newNode] is placed just before the former [nodeIndex].
 */
@Suppress("UNCHECKED_CAST")
private fun replaceEntryWithNodeAt(
    array: Array<Any?>,
    keyIndex: Int,
    nodeIndex: Int,
    newNode: TrieNode<*, *>
) = array.run {
    // Dropping the pair moves everything after keyIndex left by two, so the node lands two slots
    // before nodeIndex. keyIndex must be below nodeIndex.
    val newNodeIndex = nodeIndex - 2
    (arrayOfNulls<Any?>(size - 2 + 1)).also { r ->
        copyInto(
            destination = r,
            endIndex = keyIndex
        )
        copyInto(
            destination = r,
            destinationOffset = keyIndex,
            startIndex = keyIndex + 2,
            endIndex = nodeIndex
        )
        r[newNodeIndex] = newNode
        copyInto(
            destination = r,
            destinationOffset = newNodeIndex + 1,
            startIndex = nodeIndex,
            endIndex = size
        )
    }
} as Array<Any?>

/**
 * Returns a copy of the array without the node stored at [nodeIndex].
 */
@Suppress("UNCHECKED_CAST")
private fun removeNodeAt(array: Array<Any?>, nodeIndex: Int) = array.run {
    (arrayOfNulls<Any?>(size - 1)).also { r ->
        copyInto(
            destination = r,
            endIndex = nodeIndex
        )
        copyInto(
            destination = r,
            destinationOffset = nodeIndex,
            startIndex = nodeIndex + 1,
            endIndex = size
        )
    }
} as Array<Any?>

/**
 * Returns a copy of the array, one slot larger, where the node at [nodeIndex] is
 * dropped and the key and value are inserted at [keyIndex].
 */
@Suppress("UNCHECKED_CAST")
private fun <K, V> insertEntryShifting(
    array: Array<Any?>,
    nodeIndex: Int,
    keyIndex: Int,
    key: K,
    value: V
) = array.run {
    (array.copyOf(size + 1)).also { r ->
        r.copyInto(
            destination = r,
            destinationOffset = nodeIndex + 2,
            startIndex = nodeIndex + 1,
            endIndex = size
        )
        // The tail past nodeIndex must move first. This copy overwrites the slot at nodeIndex + 1,
        // which the first copy already moved. For [k, v, N1, N2], keyIndex 2 and nodeIndex 2, the
        // result is [k, v, key, value, N2].
        r.copyInto(
            destination = r,
            destinationOffset = keyIndex + 2,
            startIndex = keyIndex,
            endIndex = nodeIndex
        )
        r[keyIndex] = key
        r[keyIndex + 1] = value
    }
} as Array<Any?>
