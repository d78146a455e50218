/*
 * Makes the pager's ad page as an empty full-size FrameLayout, whose visibility bind sets from
 * whether a native ad object was given.
 */
package com.selvoro.rentenex.ui.consumption.adapter.viewholder

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.rentenex.ui.ConsumptionVO

/** An ad page of the pager: shown only while a native ad is loaded. */
class AdViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {

    fun bind(item: ConsumptionVO, nativeAd: Any?) {
        container.visibility = if (nativeAd == null) ViewGroup.GONE else ViewGroup.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup) = AdViewHolder(
            FrameLayout(parent.context).apply {
                // ViewPager2 requires every page to fill it, hence MATCH_PARENT in both
                // directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        )
    }
}
