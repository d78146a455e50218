/*
 * Renders each entry as "key: value" joined by commas, so for example {a=1, b=2} gives "a: 1, b:
 * 2".
 */
package app.util

fun <K, V> Map<K, V>.joinMapEntries(): String = this.map { (key, value) -> "$key: $value" }.joinToString(", ")
