/*
 * Shows one recipe recommendation card: a background image, a title, and an optional row of
 * difficulty, duration and portions. Callers set the fields through the chained with* methods and
 * must then call build(). Nothing reaches the views until build() runs, and build() reads whatever
 * the fields hold at that moment. A click on the card sends the cta value to the registered
 * RecipeClickCallback. The card also saves its six text fields in a Bundle and rebuilds from them
 * when its state is restored.
 */
package com.selvoro.receitasmobile.coreui.recommendations

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.playkit.commons.html
import com.selvoro.playkit.commons.showIfValidValue
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.coreui.DrawableResources
import app.binding.RecipeRecommendationBinding

internal class RecipeRecommendation @JvmOverloads constructor(context: Context,
                                                              attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Passing this as the parent attaches the inflated layout straight into this ConstraintLayout,
     * so the card has no extra wrapper view.
     */
    private val binding = RecipeRecommendationBinding.inflate(LayoutInflater.from(context), this)
    internal var background: String? = null
    internal var titleText: String? = null
    internal var difficulty: String? = null
    internal var duration: String? = null
    internal var portions: String? = null
    /**
     * Holds the value handed to the click callback. No with* method sets it; it is saved and
     * restored along with the other fields.
     */
    internal var cta: String? = null
    internal var clickCallback: RecipeClickCallback? = null

    init {
        // The whole card acts as one click target, not only a child button.
        setOnClickListener(this)
    }

    fun withBackground(background: String?): RecipeRecommendation {
        this.background = (background)
        return this
    }

    /**
     * Pushes the stored fields into the views. Calling it again after changing fields re-renders
     * the card, so a recycled card never shows stale values. img_not_found is passed to loadImage
     * alongside the background URL.
     */
    fun build() {
        binding.backgroundImage.loadImage(DrawableResources.img_not_found, background)
        binding.title?.showIfValidValue(titleText)
        refreshDetails()
    }

    fun withClickCallback(value: RecipeClickCallback?): RecipeRecommendation {
        clickCallback = (value)
        return this
    }

    private fun refreshDetails() {
        // The container hides only when all three values are null. With difficulty "Easy" and the
        // other two null, the container stays visible and only the difficulty group shows.
        binding.detailsContainer.visibility =
            if (difficulty == null && duration == null && portions == null) View.GONE else View.VISIBLE

        // Each group is shown or hidden on its own, so when a bound item clears a value, the
        // leftover group from the last bind is hidden.
        difficulty?.let {
            binding.difficultyGroup.visibility = View.VISIBLE
            binding.difficultyIcon.visibility = View.VISIBLE
            binding.difficultyText.text = it
        } ?: run { binding.difficultyGroup.visibility = View.GONE }

        duration?.let {
            binding.durationGroup.visibility = View.VISIBLE
            binding.durationText.text = it
        } ?: run { binding.durationGroup.visibility = View.GONE }

        portions?.let {
            binding.portionsGroup.visibility = View.VISIBLE
            // Portions goes through the html extension instead of being assigned as plain text
            // like the other two.
            binding.portionsText.html(it)
        } ?: run { binding.portionsGroup.visibility = View.GONE }
    }

    fun withDifficulty(value: String?): RecipeRecommendation {
        difficulty = value
        return this
    }

    fun withDuration(value: String?): RecipeRecommendation {
        duration = value
        return this
    }

    fun withPortions(value: String?): RecipeRecommendation {
        portions = value
        return this
    }

    fun withTitleText(value: String?): RecipeRecommendation {
        titleText = value
        return this
    }

    override fun onClick(v: View?) {
        // cta may be null, and the callback receives it unchanged.
        clickCallback?.onCtaClick(cta)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Restoring only works with the Bundle built in onSaveInstanceState. If the state is
        // anything else, the fields keep their current values and super receives null.
        val bundle = state as? Bundle
        bundle?.let {
            this.background = bundle.getString("instanceStateBackground")
            this.titleText = bundle.getString("instanceStateTitleText")
            this.cta = bundle.getString("instanceStateCallToAction")
            this.difficulty = bundle.getString("instanceStateDifficulty")
            this.duration = bundle.getString("instanceStateDuration")
            this.portions = bundle.getString("instanceStatePortions")
        }
        // The parent's own state sits nested under "instanceState", so it is unwrapped before it
        // is handed back.
        super.onRestoreInstanceState(bundle?.getParcelable("instanceState"))
        // Re-renders from the restored fields, because setting them alone changes no view.
        build()
    }

    /**
     * Wraps the parent state and the six fields in one Bundle. The keys must stay identical to
     * those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val state = super.onSaveInstanceState()
        val saveState = Bundle()
        saveState.putParcelable("instanceState", state)
        saveState.putString("instanceStateBackground", this.background)
        saveState.putString("instanceStateTitleText", this.titleText)
        saveState.putString("instanceStateCallToAction", this.cta)
        saveState.putString("instanceStateDifficulty", this.difficulty)
        saveState.putString("instanceStateDuration", this.duration)
        saveState.putString("instanceStatePortions", this.portions)
        return saveState
    }

    companion object
}
