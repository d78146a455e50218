package tv.com.selvoro.globocastsdk.commons.weakReferences

/** Keeps the listeners of an auth object weakly. */
open class WeakReferenceBase<T> {
    private val authListeners = WeakListenerList<T>()

    fun addAuthListener(listener: T) = authListeners.addListener(listener)
}
