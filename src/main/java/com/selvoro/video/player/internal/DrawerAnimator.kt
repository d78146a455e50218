package com.selvoro.video.player.internal

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Animates a ConstraintLayout from its current constraints to the ones [constraints] sets:
 * [onStart] runs when the transition starts, [onEnd] when it ends.
 */
internal object DrawerAnimator {

    private const val DEFAULT_DURATION = 300L

    fun animate(
        layout: ConstraintLayout,
        duration: Long = DEFAULT_DURATION,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
        constraints: (ConstraintSet) -> Unit
    ) {
        val transition = AutoTransition().setDuration(duration).addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) = onStart()
            override fun onTransitionEnd(transition: Transition) = onEnd()
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        val constraintSet = ConstraintSet().apply { clone(layout) }
        constraints(constraintSet)
        // A layout not laid out yet gets no transition: the change applies at once, with both callbacks.
        if (!layout.isLaidOut) return onStart().also { constraintSet.applyTo(layout) }.also { onEnd() }
        TransitionManager.beginDelayedTransition(layout, transition)
        constraintSet.applyTo(layout)
    }
}
