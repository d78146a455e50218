/*
 * Short view animations for list rows: rotating an arrow, fading a view in or out, and fading a
 * row out before removal, all lasting DURATION.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The account lists' row animations. */
class AnimationHelper {

    fun rotate(view: View, degrees: Float) {
        view.animate().rotation(degrees).setDuration(DURATION).start()
    }

    fun rotateArrow(view: View, degrees: Float) = rotate(view, degrees)

    fun expand(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        // Clears any listener a pending collapse left on the animator, which would otherwise set
        // the view GONE when this fade-in ends.
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start()
    }

    fun collapse(view: View) {
        view.animate().alpha(0f).setDuration(DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        }).start()
    }

    /** Fades the row out, then runs [onRemoved]; the row is made visible again for reuse. */
    fun animateRemoval(view: View, onRemoved: () -> Unit) {
        view.animate().alpha(0f).setDuration(DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.animate().setListener(null)
                // Restores full opacity and drops the listener so the view, if reused, shows and
                // does not run onRemoved again.
                view.alpha = 1f
                onRemoved()
            }
        }).start()
    }

    private companion object {
        const val DURATION = 200L
    }
}
