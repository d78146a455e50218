/*
 * Animates the feedback for a quick seek, built from a container that holds a background circle, a
 * rotating icon, a ripple and a number label. The constructors inflate a layout chosen by the
 * subclass and bind its views hidden. show or spring then makes them visible, rotates the icon,
 * snaps the container to the subclass's hide constraints, animates it to the show constraints and
 * starts the shared timer. When the timer fires, finish hides everything, stops the timer and runs
 * the caller's callback. The Boolean properties read state from the views' alpha values.
 */
package com.selvoro.video.player.plugin.core.quickseek

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.DrawerAnimator
import com.selvoro.video.player.internal.RepeatingTimer
import com.selvoro.video.player.internal.RotationReset
import com.selvoro.video.player.internal.buildSet
import com.selvoro.video.player.internal.rotate
import io.meltaria.player.extensions.animate
import io.meltaria.player.extensions.inPixels

internal abstract class QuickSeekView : ConstraintLayout {

    // Resolved from the dependency registry by its class
    private val timer = DependencyGraphHolder.dependencyGraph.dependencies
        .getValue(RepeatingTimer::class)
        .invoke() as RepeatingTimer

    /**
     * Bound in bindViews during construction, so they are ready before any public method runs.
     */
    lateinit var container: ConstraintLayout
    private lateinit var ripple: CircleView
    lateinit var drawable: AppCompatImageView
    lateinit var backgroundView: CircleView
    lateinit var duration: AppCompatTextView

    /**
     * Holds the running full-turn rotation, so the next rotateDrawable can cancel it and continue
     * from its current angle.
     */
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Target angle, built up across calls: three forward shows end at 1080 degrees.
     */
    private var rotationTotal = 0F
    private var showSet: AnimatorSet? = null
    private var springSet: AnimatorSet? = null

    /**
     * Subclasses edit the ConstraintSet that DrawerAnimator hands over, to set the ripple's shown
     * or hidden position.
     */
    abstract fun ConstraintSet.applyShowConstraints()
    abstract fun ConstraintSet.applyHideConstraints()

    abstract val rotationFactor: Int

    constructor(
        context: Context,
        layoutId: Int,
        containerId: Int,
        backgroundId: Int,
        drawableId: Int,
        durationId: Int,
        rippleId: Int
    ) : super(context) {
        bindViews(layoutId, containerId, backgroundId, drawableId, durationId, rippleId)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        layoutId: Int,
        containerId: Int,
        backgroundId: Int,
        drawableId: Int,
        durationId: Int,
        rippleId: Int
    ) : super(context, attrs) {
        bindViews(layoutId, containerId, backgroundId, drawableId, durationId, rippleId)
    }

    private fun bindViews(
        layoutId: Int,
        containerId: Int,
        backgroundId: Int,
        drawableId: Int,
        durationId: Int,
        rippleId: Int
    ) {
        // Inflating with this as root attaches the layout here and returns this view, so
        // findViewById finds the inflated children.
        inflate(context, layoutId, this).apply {
            container = findViewById(containerId)
            backgroundView = findViewById(backgroundId)
            drawable = findViewById(drawableId)
            duration = findViewById(durationId)
            ripple = findViewById(rippleId)
            setViewsVisibility(View.GONE)
        }
    }

    /**
     * Each show or spring schedules autoHide after AUTO_HIDE_DELAY (3000 ms) again and starts the
     * timer.
     */
    private fun startTimer(autoHide: () -> Unit) {
        timer.schedule(AUTO_HIDE_DELAY, autoHide)
        timer.start()
    }

    fun stopTimer() {
        timer.stop()
    }

    /**
     * Below API 22 this gives null. Otherwise a first rotation eases in and out, while one that
     * replaces a running animator only decelerates.
     */
    private fun interpolatorFor(animator: ObjectAnimator?): BaseInterpolator? = when {
        !isApi22OrHigher() -> null
        animator == null -> AccelerateDecelerateInterpolator()
        else -> DecelerateInterpolator()
    }

    /**
     * The opposite view's animators come first, then fade-ins for the background and icon, the
     * ripple animator and a fade-out of the label, which showDuration fades back in for show.
     */
    private fun buildAnimatorSet(oppositeAnimators: List<Pair<Int, View?>>) =
        listOf(
            *oppositeAnimators.toTypedArray(),
            R.animator.fade_in to backgroundView,
            R.animator.fade_in to drawable,
            R.animator.ripple to ripple,
            R.animator.fade_out to duration
        ).buildSet()

    /**
     * Fade-outs for all four views. hide builds them into a set, and the list has the same type
     * that show and spring take as oppositeAnimators.
     */
    val animators: List<Pair<Int, View?>> get() = listOf(
        R.animator.fade_out to backgroundView,
        R.animator.fade_out to drawable,
        R.animator.fade_out to duration,
        R.animator.fade_out to ripple
    )

    /**
     * Moves the container to the hide constraints over DURATION_SHORT (100 ms), then runs
     * onTransitionEnd.
     */
    private fun transitionHide(onTransitionEnd: () -> Unit) {
        DrawerAnimator.animate(
            container,
            DURATION_SHORT,
            onEnd = object : () -> Unit {
                override fun invoke() {
                    onTransitionEnd()
                }
            },
            constraints = { it.applyHideConstraints() }
        )
    }

    fun hide() {
        // Views become GONE only after the hide transition ends. The fade-out set gets a block
        // that clears the label text.
        transitionHide { setViewsVisibility(View.GONE) }
        animators.buildSet { duration.text = EMPTY_TEXT }
    }

    fun setVerticalLayout() {
        backgroundView.setLayoutOrientation(LinearLayout.VERTICAL)
        ripple.setLayoutOrientation(LinearLayout.VERTICAL)
    }

    fun setHorizontalLayout() {
        backgroundView.setLayoutOrientation(LinearLayout.HORIZONTAL)
        ripple.setLayoutOrientation(LinearLayout.HORIZONTAL)
    }

    fun show(
        oppositeAnimators: List<Pair<Int, View?>>,
        duration: Int,
        callback: () -> Unit
    ) {
        // Views become visible first, the previous show set is cancelled before it is replaced,
        // and the show transition is chained onto the end of the hide transition, so the ripple
        // slides in from its hidden position each time.
        setViewsVisibility(VISIBLE)
        rotateDrawable()
        showSet?.cancel()
        showSet = buildAnimatorSet(oppositeAnimators)
        transitionHide { transitionShow() }
        Handler(Looper.getMainLooper()).postDelayed({
            // this.duration is the label view, shadowed by the Int parameter; it is updated after
            // AUTO_HIDE_DELAY_SHORT (400 ms).
            showDuration(this.duration, duration)
        }, AUTO_HIDE_DELAY_SHORT)
        startTimer { finish(callback) }
    }

    /**
     * Like show, but with a 60 degree bounce and no label, which fits springFeedbackVisible
     * expecting the label at alpha 0.
     */
    fun spring(oppositeAnimators: List<Pair<Int, View?>>, callback: () -> Unit) {
        setViewsVisibility(VISIBLE)
        springRotate()
        springSet?.cancel()
        springSet = buildAnimatorSet(oppositeAnimators)
        transitionHide { transitionShow() }
        startTimer { finish(callback) }
    }

    private fun finish(callback: () -> Unit) {
        hide()
        stopTimer()
        callback()
    }

    private fun rotateDrawable() {
        fadeAnimator?.cancel()
        // Cancelling freezes the animator, and its last value becomes the new start: a forward
        // turn stopped at 200 of 0 to 360 restarts from 200 toward 720.
        val rotationStart = (fadeAnimator?.animatedValue as? Float) ?: 0F
        rotationTotal += (rotationFactor * 360F)
        val interpolator = interpolatorFor(fadeAnimator)

        fadeAnimator = drawable.rotate(
            rotationStart,
            rotationTotal,
            interpolator,
        )

        fadeAnimator?.start()
    }

    private fun transitionShow() {
        DrawerAnimator.animate(
            container,
            DURATION_BASE,
            constraints = { it.applyShowConstraints() }
        )
    }

    private fun showDuration(durationView: AppCompatTextView, duration: Int) {
        // Zero and values of 1000 or more set no label. 100 to 999 get the smaller size and 1 to
        // 99 the normal one, so 150 is smaller and 30 normal.
        if (duration >= TEXT_VIEW_THRESHOLD || duration == 0) return
        val dimenId = if (duration >= IDENTIFIED_DURATION_MINIMUM) {
            R.dimen.quick_seek_text_size_decreased
        } else {
            R.dimen.quick_seek_text_size
        }
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenId.inPixels().toFloat())
        durationView.text = duration.toString()
        durationView.animate(R.animator.fade_in)
    }

    private fun springRotate() {
        // Turns from 0 to rotationFactor * 60 degrees over BOUNCE_DURATION (200 ms); when it ends,
        // RotationReset gets the icon, the end angle and 0.
        val end = rotationFactor * 60F
        val interpolator = decelerateInterpolator
        drawable.rotate(
            start = 0F,
            end = end,
            interpolator = interpolator
        ).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    RotationReset().reset(drawable, end, 0F)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            duration = BOUNCE_DURATION
            start()
        }
    }

    private val decelerateInterpolator: DecelerateInterpolator?
        get() = when {
            isApi22OrHigher() -> DecelerateInterpolator()
            else -> null
        }

    /**
     * LOLLIPOP_MR1 is API level 22.
     */
    private fun isApi22OrHigher() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1

    private fun setViewsVisibility(visibility: Int) {
        drawable.visibility = visibility
        ripple.visibility = visibility
        duration.visibility = visibility
        backgroundView.visibility = visibility
    }

    val seekFeedbackVisible: Boolean
        get() = listOf(backgroundView, drawable, ripple, duration).all { it.alpha == 1F }

    val seekFeedbackHidden: Boolean get() = !seekFeedbackVisible

    val springFeedbackVisible: Boolean
        get() = listOf(backgroundView, drawable, ripple).all { it.alpha == 1F } && duration.alpha == 0F

    companion object {
        /**
         * The two Int limits set the label rules in showDuration; the Long values are
         * milliseconds.
         */
        private const val TEXT_VIEW_THRESHOLD = 1000
        private const val EMPTY_TEXT = ""
        private const val IDENTIFIED_DURATION_MINIMUM = 100
        private const val DURATION_SHORT = 100L
        private const val DURATION_BASE = 300L
        const val BOUNCE_DURATION = 200L
        const val AUTO_HIDE_DELAY = 3000L
        internal const val AUTO_HIDE_DELAY_SHORT = 400L
    }
}
