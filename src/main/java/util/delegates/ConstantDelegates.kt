/*
 * constantDelegate builds a read-only delegate that returns the same value on every read, because
 * resolveConstant ignores thisRef and property.
 */
package util.delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T: Any> constantDelegate(value: T) = ReadOnlyProperty<Any, T> { thisRef: Any, property: KProperty<*> ->
    resolveConstant<Any>(value, thisRef, property) as T
}

inline fun <reified T: Any?> resolveConstant(value: T, thisRef: Any?, property: KProperty<*>): Any? {
    return value
}
