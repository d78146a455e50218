/*
 * Animates one segment of a segmented bar by re-posting a tick on the main-thread Handler every 16
 * ms. load picks a step and starts the loop; advance turns elapsed uptime into a 0 to 1 fill,
 * redraws, and stops once the segment is full. pause and resume bank elapsed time across breaks,
 * while steps and detaching stop the loop.
 */
package com.selvoro.playkit.segmentedprogressindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * A row of segments, one per step. The loaded step fills over [stepDuration] seconds; when it ends
 * the listener hears it and the indicator holds there until the next [load].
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
    /**
     * -1 means no step is loaded: onDraw fills no segment and resume does nothing.
     */
    private var currentStep = -1
    private var stepProgress = 0f
    /**
     * Time counted toward the current step across pauses; lastTickMs marks where the next count
     * starts.
     */
    private var elapsedMs = 0L
    private var lastTickMs = 0L
    private var running = false
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = Runnable { advance() }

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
        // Example: 5 gives 5000 ms, so 1250 ms elapsed draws a quarter-full segment; 0 fills and
        // completes the step on the first tick.
        stepDurationMs = seconds * 1000L
    }

    fun steps(steps: Int) {
        stop()
        this.steps = steps
        currentStep = -1
        stepProgress = 0f
        invalidate()
    }

    /**
     * Shows the steps before [step] full and starts filling [step].
     */
    fun load(step: Int) {
        // Any step is ignored until steps() sets a positive count, and so is any index outside 0
        // until steps.
        if (step !in 0 until steps) return
        stop()
        currentStep = step
        elapsedMs = 0L
        stepProgress = 0f
        listener?.onStepSelected(step)
        start()
    }

    fun pause() {
        if (!running) return
        // Banks the time up to now, since start() resets lastTickMs on resume and the span since
        // the last tick would otherwise be lost.
        elapsedMs += SystemClock.uptimeMillis() - lastTickMs
        stop()
    }

    fun resume() {
        // A full or unloaded step is not restarted; only load moves to another step.
        if (!running && currentStep in 0 until steps && stepProgress < 1f) start()
    }

    private fun start() {
        running = true
        lastTickMs = SystemClock.uptimeMillis()
        ticker.post(tick)
    }

    private fun stop() {
        running = false
        ticker.removeCallbacks(tick)
    }

    private fun advance() {
        val now = SystemClock.uptimeMillis()
        elapsedMs += now - lastTickMs
        lastTickMs = now
        // Clamped at 1 so a late tick never overfills the segment.
        stepProgress = if (stepDurationMs > 0) (elapsedMs.toFloat() / stepDurationMs).coerceAtMost(1f) else 1f
        invalidate()
        if (stepProgress < 1f) {
            ticker.postDelayed(tick, FRAME_MS)
            return
        }
        // Cleared before the listener runs, so a listener that calls load starts a fresh loop.
        running = false
        val step = currentStep
        listener?.onStepComplete(step)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        // Default height is 2 dp plus vertical padding unless the parent dictates it.
        val height = resolveSize((2 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (steps <= 0) return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Example: width 300 px, no padding, density 2 so gap 8 px, 3 steps: (300 - 16) / 3 ≈ 94.7
        // px each, with lefts at 0, 102.7 and 205.3.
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

    private companion object {
        const val FRAME_MS = 16L
    }
}
