package util

/**
 * Marks a missing link; only its identity is used.
 */
internal object Sentinel
