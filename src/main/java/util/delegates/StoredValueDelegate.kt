/*
 * Read-write delegate that keeps the value inside the delegate instance, starting at initialValue
 * and ignoring thisRef and property.
 */
package util.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StoredValueDelegate<T: Any?>(private val initialValue: T) :
    ReadWriteProperty<Any, T> {

    private var value: T = initialValue

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}
