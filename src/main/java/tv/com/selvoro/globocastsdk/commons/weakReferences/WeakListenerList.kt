/*
 * Holds listeners through weak references so registration never keeps them alive; reads prune
 * collected entries and return a copy, and all changes run under the instance lock.
 */
package tv.com.selvoro.globocastsdk.commons.weakReferences

import java.lang.ref.WeakReference

class WeakListenerList<T> {
	private var listeners: MutableList<WeakReference<T>> = ArrayList()

	// Drops references whose listeners have been collected
	val liveListeners: List<WeakReference<T>>
		@Synchronized
		get() {
			listeners = listeners.filter { it.get() != null }.toMutableList()
			return listeners.toList()
		}

	@Synchronized
	fun addListener(listener: T) {
		// Matching is by identity, so adding the same object twice keeps one entry.
		val foundListener = liveListeners.firstOrNull { it.get() === listener }
		if (foundListener == null) {
			listeners.add(WeakReference(listener))
		}
	}

	fun getListeners(): List<WeakReference<T>> {
		return liveListeners
	}

	@Synchronized
	fun removeListener(listener: T) {
		liveListeners.firstOrNull { it.get() === listener }?.also {
			listeners.remove(it)
		}
	}

}
