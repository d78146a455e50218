/*
 * Stores a lazily created listener holder and an is-container flag on views as tags, and offers
 * extension functions to register and remove listeners, release them, and query pooling status.
 * notifyRecycledDescendants reaches the view itself and every descendant through allViews, while
 * notifyRecycledChildren reaches only direct children.
 */
package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * View.setTag(int, Object) requires resource ids as keys.
 */
internal val listenerHolderTag = R.id.pooling_container_listener_holder_tag

internal val isPoolingContainerTag = R.id.is_pooling_container_tag

@SuppressLint("ExecutorRegistration")

fun View.addListener(listener: PoolingContainerListener) {

    getPoolingContainerListenerHolder().addListener(listener)

}

fun View.notifyRecycledDescendants() {

    for (child in allViews) {

        child.getPoolingContainerListenerHolder().notifyRecycled()

    }

}

fun ViewGroup.notifyRecycledChildren() {

    for (child in children) {

        child.getPoolingContainerListenerHolder().notifyRecycled()

    }

}

internal fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {

    // Creates and tags an empty holder on first access, so the notify functions attach a holder to
    // every view they visit.
    return getTag(listenerHolderTag) as PoolingContainerListenerHolder? ?: run {

        PoolingContainerListenerHolder().also { setTag(listenerHolderTag, it) }

    }

}

/**
 * A missing or non-Boolean tag reads as false.
 */
var View.isPoolingContainer: Boolean

    get() = getTag(isPoolingContainerTag) as? Boolean ?: false

    set(value) = setTag(isPoolingContainerTag, value)

/**
 * Checks ancestors only, not the view itself; the as? cast skips parents, such as the root's, that
 * are not Views.
 */
val View.isWithinPoolingContainer get() = ancestors.any { (it as? View)?.isPoolingContainer == true }

@SuppressLint("ExecutorRegistration")

fun View.removeListener(listener: PoolingContainerListener) {

    getPoolingContainerListenerHolder().removeListener(listener)

}
