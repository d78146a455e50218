/*
 * Stores one listener of type T in the inherited ValueStore under a single constant key.
 */
package tv.com.selvoro.globocastsdk.commons.weakReferences

open class ListenerHolder<T> : ValueStore() {

    var listener: T?
        get() = pull<T?>(LISTENER_KEY)
        set(value) = push(LISTENER_KEY, value)

    companion object {
        private const val LISTENER_KEY = "listener"
    }
}
