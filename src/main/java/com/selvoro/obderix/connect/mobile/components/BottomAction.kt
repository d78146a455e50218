/*
 * A vertical bar that holds a second action above a primary button. Each button's text comes from
 * the layout attributes or the setters, and an empty text hides that button. Its elevation follows
 * a scroll view, so the bar casts a shadow only while content remains below.
 */
package com.selvoro.obderix.connect.mobile.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.selvoro.obderix.connect.mobile.R

/** A screen's bottom bar: a primary button and a second action, with a shadow while content scrolls under it. */
class BottomAction(context: Context, attributes: AttributeSet? = null) : LinearLayout(context, attributes) {

    private val primaryAction = AppCompatButton(context)
    /**
     * Hidden until a non-empty text is set.
     */
    private val secondAction = AppCompatTextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(secondAction)
        addView(primaryAction)
        // Attributes are applied through the setters so the visibility rule holds for them too,
        // and the typed array is recycled afterwards.
        context.obtainStyledAttributes(attributes, R.styleable.BottomAction).run {
            getString(R.styleable.BottomAction_obderixConnectBottomActionPrimaryText)?.let(::setPrimaryActionText)
            getString(R.styleable.BottomAction_obderixConnectBottomActionSecondText)?.let(::setSecondActionText)
            recycle()
        }
    }

    /**
     * Direction 1 checks downward scrolling. At density 2 the shadow is 8 × 2 = 16 px, and it
     * drops to 0 at the bottom.
     */
    fun setUpScrollListenerForBottomShadow(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener { view: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            elevation = if (view.canScrollVertically(1)) SHADOW_ELEVATION * resources.displayMetrics.density else 0f
        }
    }

    fun setPrimaryActionOnClickListener(listener: (View) -> Unit) = primaryAction.setOnClickListener(listener)

    fun setSecondActionOnClickListener(listener: (View) -> Unit) = secondAction.setOnClickListener(listener)

    fun setPrimaryActionText(text: String) {
        primaryAction.text = text
        primaryAction.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setSecondActionText(text: String) {
        secondAction.text = text
        secondAction.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun disablePrimaryAction() {
        primaryAction.isEnabled = false
    }

    private companion object {
        const val SHADOW_ELEVATION = 8f
    }
}
