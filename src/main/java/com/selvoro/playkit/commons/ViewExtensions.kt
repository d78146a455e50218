/*
 * Extension helpers for Android views that toggle visibility, selection and focusability, scale
 * views on focus, run fade and slide animations built from ObjectAnimator and AnimatorSet, build
 * gradient backgrounds from color resources, move accessibility focus and scroll. The single-view
 * helpers that return View or ViewGroup hand back their receiver, so calls can be chained. Every
 * animation helper except skeletonAnimation starts at once. skeletonAnimation returns an unstarted
 * set for the caller to start and cancel. scaleOrReduce takes a focus flag, so it can be called
 * from a focus-change listener such as one attached with setFocusChangeListenerOn.
 */
package com.selvoro.playkit.commons

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat

/**
 * Elevation is set at once and is not animated, while scale animates through the view's
 * ViewPropertyAnimator. The defaults (scale 1, elevation 0) undo expand's defaults (scale 1.1,
 * elevation 1).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun View.reduce(scale: Float = 1f, elevation: Float = 0f, duration: Long = 200L) {
    this.elevation = elevation
    animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun View.expand(scale: Float = 1.1f, elevation: Float = 1f, duration: Long = 200L) {
    this.elevation = elevation
    animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
}

/**
 * Returns the receiver so calls chain, for example view.visible().selected().
 */
fun View.visible(): View {
    visibility = View.VISIBLE
    return this
}

fun View.gone(): View {
    visibility = View.GONE
    return this
}

fun View.invisible(): View {
    visibility = View.INVISIBLE
    return this
}

fun View.selected(): View {
    isSelected = true
    return this
}

fun View.focusable(): View {
    isFocusable = true
    return this
}

/**
 * Alpha always starts from 0, so a view that is already visible blinks to transparent before
 * fading back in. The set's duration and interpolator are applied to the child animator.
 */
fun View.fadeIn(timeInMillis: Long = 500) {
    val builderFadeIn = this.builderFadeIn()

    val animation = AnimatorSet().apply {
        duration = timeInMillis
        interpolator = AccelerateDecelerateInterpolator()
    }

    animation.playTogether(builderFadeIn)
    animation.start()
}

fun View.fadeOut(timeInMillis: Long = 500) {
    val builderFadeOut = this.builderFadeOut()

    val animation = AnimatorSet().apply {
        duration = timeInMillis
        interpolator = AccelerateDecelerateInterpolator()
    }
    animation.playTogether(builderFadeOut)
    animation.start()
}

/**
 * The receiver is not used; only the given image views get alpha 1, and nulls are skipped.
 */
fun View.resetAlpha(vararg views: AppCompatImageView?) {
    views.filterNotNull().forEach {
        it.alpha = 1f
    }
}

fun View.applyGradientBackground(gradientDrawable: GradientDrawable) {
    background = gradientDrawable
}

/**
 * Each entry in colors is resolved through ContextCompat.getColor with the view's context, so it
 * must be a color resource id and not an ARGB value.
 */
fun View.gradientDrawable(
    orientation: GradientDrawable.Orientation,
    vararg colors: Int
): GradientDrawable {
    return GradientDrawable(
        orientation,
        colors.map { ContextCompat.getColor(this@gradientDrawable.context, it) }.toIntArray()
    )
}

/**
 * A new GradientDrawable is built on every call.
 */
fun View.applyGradientBackground(
    orientation: GradientDrawable.Orientation,
    vararg colors: Int
) {
    val gradient = gradientDrawable(orientation, *colors)
    background = gradient
}

fun enableFocusViews(views: List<View>) {
    views.forEach {
        it.isFocusable = true
    }
}

/**
 * The vararg overload below does the same for views passed one by one.
 */
fun disableFocusViews(views: List<View>) {
    views.forEach {
        it.isFocusable = false
    }
}

fun disableFocusViews(vararg views: View) {
    views.forEach {
        it.isFocusable = false
    }
}

/**
 * Returns an unstarted animator with the default duration; fadeIn overrides its timing through the
 * AnimatorSet.
 */
fun View.builderFadeIn(): ObjectAnimator {
    return ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
    )
}

fun View.builderFadeOut(): ObjectAnimator {
    return ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
    )
}

/**
 * With attachToRoot false, the inflated layout's root is returned, and viewGroup only supplies
 * layout params.
 */
fun View.inflate(layoutId: Int, viewGroup: ViewGroup?, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot)
}

/**
 * Slides the view in from a 1000 px X offset to 0 over 450 ms. The listener runs when the
 * animation starts, not when it ends.
 */
fun View.startFadeInXAnimation(listener: () -> Unit) {
    val inAlphaXShowHolder =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 1000f, 0f)
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, inAlphaXShowHolder)
    val inAnimatorSet = AnimatorSet().apply {
        duration = 450
        startDelay = 0
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // Not implemented
            }

            override fun onAnimationEnd(animation: Animator) {
                // Not implemented
            }

            override fun onAnimationCancel(animation: Animator) {
                // Not implemented
            }

            override fun onAnimationStart(animation: Animator) {
                listener.invoke()
            }
        })
    }
    inAnimatorSet.playTogether(animator)
    inAnimatorSet.start()
}

/**
 * Slides the view out from 0 to a 1000 px X offset. Android calls onAnimationEnd after a cancel as
 * well, so the listener also runs if the set is cancelled.
 */
fun View.startFadeOutXAnimation(listener: () -> Unit) {
    val inAlphaXShowHolder =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 1000f)
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, inAlphaXShowHolder)
    val inAnimatorSet = AnimatorSet().apply {
        duration = 450
        startDelay = 0
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // Not implemented
            }

            override fun onAnimationEnd(animation: Animator) {
                listener.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                // Not implemented
            }

            override fun onAnimationCancel(animation: Animator) {
                // Not implemented
            }
        })
    }
    inAnimatorSet.playTogether(animator)
    inAnimatorSet.start()
}

/**
 * The same listener instance is shared by all the views and tells them apart by the view argument
 * it receives.
 */
fun View.OnFocusChangeListener.setFocusChangeListenerOn(vararg views: View) {
    views.forEach {
        it.onFocusChangeListener = this
    }
}

fun visibleViews(vararg views: View?) {
    views.filterNotNull().forEach { view ->
        view.visibility = View.VISIBLE
    }
}

/**
 * The receiver is not used; only the vararg views change.
 */
fun View.invisibleViews(vararg views: View) {
    views.forEach { view ->
        view.visibility = View.INVISIBLE
    }
}

fun goneViews(vararg views: View?) {
    views.filterNotNull().forEach { view ->
        view.visibility = View.GONE
    }
}

fun unselectedViews(vararg views: View?) {
    views.filterNotNull().forEach { view ->
        view.isSelected = false
    }
}

/**
 * Gaining focus scales to 1.1 with elevation 1; losing it goes back to scale 1 and elevation 0.
 */
fun View.scaleOrReduce(hasFocus: Boolean) {
    if (hasFocus) this.expand() else this.reduce()
}

fun View.scrollToTop(duration: Long = 200) {
    // With a single value, the scrollY property animates from its current value to 0, using the
    // view's scrollY accessors.
    ObjectAnimator.ofInt(this, "scrollY", 0).setDuration(duration).start()
}

fun ViewGroup.requestAccessibilityFocus(): ViewGroup {
    // Only the first direct child that is important for accessibility gets focus; if there is
    // none, nothing happens and the group is still returned.
    this.children.firstOrNull { it.isImportantForAccessibility }?.requestAccessibilityFocus()
    return this
}

fun View.requestAccessibilityFocus(): View {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    return this
}

// Scrolls the RecyclerView three levels up to the item that holds this view
fun View.scrollToParent(hasFocus: Boolean) {
    // The great-grandparent must be a direct child of a RecyclerView; otherwise nothing happens.
    if (hasFocus) {
        (this.parent?.parent?.parent as? View)?.let { parent ->
            (parent.parent as? RecyclerView)?.let { recyclerView ->
                val viewPosition = recyclerView.getChildAdapterPosition(parent)
                // A negative adapter position, such as NO_POSITION during layout changes, is
                // clamped to 0, so the list scrolls to the top instead.
                recyclerView.smoothScrollToPosition(if (viewPosition < 0) 0 else viewPosition)
            }
        }
    }
}

fun clearViewContentDescription(vararg views: View?) {
    views.filterNotNull().forEach { view ->
        view.contentDescription = null
    }
}

/**
 * The returned set is not started, and because each child repeats infinitely it never ends on its
 * own, so the caller must cancel it.
 */
fun skeletonAnimation(views: Array<View>, duration: Long = 600): AnimatorSet {
    val animatorSet = AnimatorSet()
    val animators = ArrayList<Animator>()

    for (view in views) {
        view.clearAnimation()

        // Pulse the alpha back and forth indefinitely
        val animator: ValueAnimator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        // Add animator to list
        animators.add(animator)
    }

    with(animatorSet) {
        // AnimatorSet.setDuration sets each child's duration, so each half-pulse (1 to 0.5, then
        // back) lasts 600 ms by default.
        setDuration(duration)
        playTogether(animators)
    }

    return animatorSet
}

fun View.startFadeInAnimation() {
    // Alpha is set to 0 before the 100 ms start delay so the view stays hidden until the animation
    // begins, then it rises 100 px while fading in over 250 ms.
    alpha = 0f

    val listValuesHolder = arrayOf(
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 100f, 0f),
        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
    )

    val mProgressBarAnimator = ObjectAnimator.ofPropertyValuesHolder(this, *listValuesHolder)
    val animation = AnimatorSet().apply {
        setDuration(250)
        startDelay = 100
    }

    animation.playTogether(mProgressBarAnimator)
    animation.start()
}
