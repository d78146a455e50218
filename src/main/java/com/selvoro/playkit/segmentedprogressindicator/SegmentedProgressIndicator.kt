package com.selvoro.playkit.segmentedprogressindicator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A row of segments, one per step. The loaded step fills over [stepDuration] seconds; when it ends
 * the listener hears it and the next step starts, until the last one.
 */
class SegmentedProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface StepCompletionListener {
        fun onStepComplete(step: Int) {}
        fun onStepSelected(step: Int) {}
    }

    private var listener: StepCompletionListener? = null
    private var steps = 0
    private var stepDurationMs = 0L
    private var currentStep = -1
    private var stepProgress = 0f
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val gap = 4 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun stepCompletionListener(listener: StepCompletionListener?) {
        this.listener = listener
    }

    /**
     * @param seconds time a step takes to fill.
     */
    fun stepDuration(seconds: Int) {
        stepDurationMs = seconds * 1000L
    }

    fun steps(steps: Int) {
        animator?.cancel()
        this.steps = steps
        currentStep = -1
        stepProgress = 0f
        invalidate()
    }

    /**
     * Shows the steps before [step] full and starts filling [step].
     */
    fun load(step: Int) {
        if (step !in 0 until steps) return
        animator?.cancel()
        currentStep = step
        stepProgress = 0f
        listener?.onStepSelected(step)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = stepDurationMs
            interpolator = LinearInterpolator()
            addUpdateListener {
                stepProgress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    listener?.onStepComplete(step)
                    if (step + 1 < steps) load(step + 1)
                }
            })
            start()
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize((2 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (steps <= 0) return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val segment = (width - paddingLeft - paddingRight - gap * (steps - 1)) / steps
        for (i in 0 until steps) {
            val left = paddingLeft + i * (segment + gap)
            canvas.drawRect(left, top, left + segment, bottom, trackPaint)
            val fill = when {
                i < currentStep -> 1f
                i == currentStep -> stepProgress
                else -> 0f
            }
            if (fill > 0f) canvas.drawRect(left, top, left + segment * fill, bottom, progressPaint)
        }
    }
}
