/*
 * Draws a horizontal bar that shows how far playback has run, as a share of a known duration, or a
 * full bar when the duration is not known. The fluent setters only store values in fields. build()
 * turns those fields into the drawable and the 0–100 progress. The fields are saved in a Bundle
 * next to the superclass state and read back on restore, and restore then calls build() again so
 * the bar matches the restored values.
 */
package com.selvoro.playkit.progressbarhorizontal

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.content.ContextCompat

/**
 * PlayKit's [ProgressBarHorizontal] component.
 *
 * It extends [ContentLoadingProgressBar]
 */
class ProgressBarHorizontal @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ContentLoadingProgressBar(context, attributeSet) {

    /**
     * Drawable resource id given through progressDrawable(); when null, build() uses the rounded
     * white default.
     */
    private var customDrawable: Int? = null
    /**
     * Same unit as watchedProgress; a value of zero or below always leaves the bar empty.
     */
    private var duration: Int = 0
    /**
     * When true, configureProgress skips the ratio and fills the bar completely.
     */
    private var isIndeterminateTimes: Boolean = false
    private var watchedProgress: Int = 0

    init {
        // Progress is always drawn as a fixed level, never as the spinning indeterminate
        // animation.
        this.isIndeterminate = false
        // No defStyleAttr is passed, so attributes missing from XML come from the AppCompat
        // horizontal progress bar style.
        val styledAttributes = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ProgressBarHorizontal,
                0,
                androidx.appcompat.R.style.Widget_AppCompat_ProgressBar_Horizontal
        )
        styledAttributes
                .getDrawable(
                        R.styleable.ProgressBarHorizontal_customDrawable
                )?.let {
                    progressDrawable = it
                }
        // A TypedArray must be recycled once its values have been read.
        styledAttributes.recycle()
    }

    /**
     * Runs on every build() and replaces the current progressDrawable, including one set from the
     * XML attribute in init.
     */
    private fun configureDrawableResource() {
        this.progressDrawable = ContextCompat.getDrawable(
                context,
                this.customDrawable ?: R.drawable.progress_bar_horizontal_rounded_white
        )
    }

    private fun configureProgress() {
        this.progress = if (!isIndeterminateTimes) {
            when {
                watchedProgress <= EMPTY_PROGRESS -> EMPTY_PROGRESS
                // Integer percentage: watched 30 and duration 120 give 3000/120 = 25, while
                // watched 150 gives 125, which is clamped to 100.
                duration > EMPTY_PROGRESS -> (watchedProgress * FULL_PROGRESS / duration).coerceIn(EMPTY_PROGRESS, FULL_PROGRESS)
                else -> EMPTY_PROGRESS
            }
        } else {
            FULL_PROGRESS
        }
    }

    /**
     * Must be called after the setters, because they only store values and do not redraw the bar.
     */
    fun build() {
        this.configureDrawableResource()
        this.configureProgress()
    }

    /**
     * Define a duração da mídia.
     *
     * @param duration Duração máxima da mídia a ser representada.
     */
    fun duration(duration: Int) : ProgressBarHorizontal {
        this.duration = duration
        return this
    }

    /**
     * Habilita a customização da barra de progresso para casos de animação, como pre-ad por exemplo.
     * @param isIndeterminateTimes Indica se o tempo da mídia a ser mostrada é conhecido ou não.
     */
    fun isIndeterminateTimes(isIndeterminateTimes: Boolean) : ProgressBarHorizontal {
        this.isIndeterminateTimes = isIndeterminateTimes
        return this
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var newState: Parcelable? = null
        (state as? Bundle)?.let { bundleState ->
            this.isIndeterminateTimes = bundleState.getBoolean(INSTANCE_STATE_IS_INDETERMINATE_TIME)
            this.watchedProgress = bundleState.getInt(INSTANCE_STATE_WATCHED_PROGRESS)
            this.duration = bundleState.getInt(INSTANCE_STATE_DURATION)
            // The superclass state is nested under its own key, and super receives that nested
            // state instead of the wrapper Bundle.
            newState = bundleState.getParcelable(INSTANCE_STATE_KEY)
        }
        super.onRestoreInstanceState(newState)
        // Recomputes the drawable and the progress from the restored fields.
        build()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = super.onSaveInstanceState()
        return Bundle().apply {
            this.putParcelable(INSTANCE_STATE_KEY, savedState)
            this.putBoolean(INSTANCE_STATE_IS_INDETERMINATE_TIME, this@ProgressBarHorizontal.isIndeterminateTimes)
            this.putInt(INSTANCE_STATE_WATCHED_PROGRESS, this@ProgressBarHorizontal.watchedProgress)
            this.putInt(INSTANCE_STATE_DURATION, this@ProgressBarHorizontal.duration)
        }
    }

    /**
     * Customiza a drawable.
     *
     * @param customDrawable Drawable a ser usada em substituição aod padrão.
     */
    fun progressDrawable(customDrawable: Int?) : ProgressBarHorizontal {
        this.customDrawable = customDrawable
        return this
    }

    /**
     * Timestamp do tempo assistido atualmente.
     */
    fun watchedProgress(watchedProgress: Int) : ProgressBarHorizontal {
        this.watchedProgress = watchedProgress
        return this
    }

    companion object {
        private const val EMPTY_PROGRESS = 0
        private const val FULL_PROGRESS = 100
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_IS_INDETERMINATE_TIME =
                "instanceStateIsIndeterminateTime"
        private const val INSTANCE_STATE_WATCHED_PROGRESS = "instanceStateWatchedProgress"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
    }
}
