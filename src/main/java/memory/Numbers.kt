package memory

/**
 * Rejects a Long offset or length that does not fit into an Int (ktor-io 3 keeps its own one internal).
 */
@PublishedApi
internal fun failLongToIntConversion(value: Long, name: String): Nothing =
    throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
