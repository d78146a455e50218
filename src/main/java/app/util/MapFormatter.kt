/*
 * Formats a map as text and returns null for a null map.
 */
package app.util

class MapFormatter {
    companion object {
        fun <K, V> formatMap(map: Map<K, V>?): String? {
            return map?.joinMapEntries()
        }
    }
}
