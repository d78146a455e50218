/*
 * Merges new parameters into a mutable map. Every key is overwritten except "triggeredEvents",
 * whose values are appended into a comma-separated list.
 */
package app.util

fun MutableMap<String, String>.mergeParams(newParams: Map<String, String>) {
    newParams.forEach { (key, value) ->
        when (key) {
            "triggeredEvents" -> {
                var triggeredEvents = value

                if (containsKey(key)) {
                    // For example, an existing "open" plus a new "close" becomes "open, close".
                    triggeredEvents = "${get(key)}, $triggeredEvents"
                }

                put(key, triggeredEvents)
            }

            else -> {
                put(key, value)
            }
        }
    }
}
