package com.selvoro.video.player.internal

import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/** Plays each animator resource on its view, all together; [onEnd] runs when they end. */
internal fun List<Pair<Int, View?>>.buildSet(onEnd: (() -> Unit)? = null): AnimatorSet = AnimatorSet().apply {
    playTogether(mapNotNull { (animator, view) ->
        view?.let { AnimatorInflater.loadAnimator(it.context, animator).apply { setTarget(it) } }
    })
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            onEnd?.invoke()
        }
    })
    start()
}

/** A rotation of the view from [start] to [end] degrees, not started. */
internal fun View.rotate(start: Float, end: Float, interpolator: TimeInterpolator?): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ROTATION, start, end).also { animator -> interpolator?.let { animator.interpolator = it } }

/** Turns a view back from one rotation to another. */
internal class RotationReset {
    fun reset(view: View, from: Float, to: Float) {
        view.rotate(from, to, null).start()
    }
}
