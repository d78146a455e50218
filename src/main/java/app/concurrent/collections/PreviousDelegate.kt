/*
 * Property delegate that keeps a nullable ForwardListNode in its public value field, so the
 * delegated property reads and writes that field.
 */
package app.concurrent.collections

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreviousDelegate<T>(
    var value: ForwardListNode<T>?
) : ReadWriteProperty<Any, ForwardListNode<T>?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): ForwardListNode<T>? = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ForwardListNode<T>?) {
        this.value = value
    }

}
