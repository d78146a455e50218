/*
 * Helpers that start XML animations, fade views in or out, test whether a view is mid-animation,
 * set a child's visibility and detach a view from its parent.
 */
package com.selvoro.video.player.internal

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.selvoro.video.player.R
import io.meltaria.player.extensions.animate

/**
 * Returns view.animation, the one startAnimation has just set; onEnd runs only after the view or
 * its children are enabled again.
 */
fun loadAndStartAnimation(
    view: View,
    res: Int,
    onEnd: () -> Unit = {}
): Animation {
    val animation = AnimationUtils.loadAnimation(view.context, res)
    // The view stays disabled while the animation runs and is enabled again when it ends
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {
            // NO-OP
        }

        override fun onAnimationEnd(p0: Animation?) {
            if (view is ViewGroup) {
                ViewGroupEnabler.enableChildren(view)
            } else {
                view.isEnabled = true
            }
            onEnd()
        }

        override fun onAnimationStart(p0: Animation?) {
            if (view is ViewGroup) {
                ViewGroupEnabler.disableChildren(view)
            } else {
                view.isEnabled = false
            }
        }

    })
    view.startAnimation(animation)
    return view.animation
}

fun fadeIn(view: View) {
    // Only an INVISIBLE view fades in; a GONE or visible view, or one mid-animation, is left
    // alone, so repeated calls don't restart the fade.
    if (view.visibility == View.INVISIBLE && !isAnimating(view)) {
        view.animate(R.anim.anim_default_fade_in) { view.visibility = View.VISIBLE }
    }
}

fun setChildVisibility(parent: View, childId: Int, visibility: Int) {
    parent.findViewById<View>(childId).visibility = visibility
}

fun fadeOut(view: View) {
    if (view.visibility == View.VISIBLE && !isAnimating(view)) {
        view.animate(R.anim.anim_default_fade_out) { view.visibility = View.INVISIBLE }
    }
}

/**
 * A view with no animation yields null, which compares false; an animation that has not started or
 * has already ended also counts as not animating.
 */
fun isAnimating(view: View): Boolean = view.animation?.run {
    hasStarted() && !hasEnded()
} == true

fun removeFromParent(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
}
