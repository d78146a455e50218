/*
 * Keeps one view's listeners in registration order and calls onRelease from newest to oldest.
 * Walking the indices backwards means a listener that removes itself during onRelease leaves the
 * listeners not yet called in place.
 */
package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class PoolingContainerListenerHolder {

    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {

        listeners.add(listener)

    }

    fun notifyRecycled() {

        for (index in listeners.indices.reversed()) {

            listeners[index].onRelease()

        }

    }

    fun removeListener(listener: PoolingContainerListener) {

        listeners.remove(listener)

    }

}
