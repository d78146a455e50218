/*
 * Feeds a RecyclerView with consumption items, shown as either short videos or ads. When a new
 * list arrives, DiffUtil treats two items as the same when their ids match, and as unchanged when
 * they are equal. Short-video holders are registered as observers on the shared control
 * observables: volume from bind until recycle, and the other controls and the progress bar only
 * while the holder is attached to the window. Each registration is skipped when its observable is
 * null.
 */
package app.consumption.controls

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdLoader
import com.selvoro.rentenex.ui.ConsumptionVO
import com.selvoro.rentenex.ui.consumption.adapter.viewholder.AdViewHolder
import com.selvoro.rentenex.ui.consumption.adapter.viewholder.ShortVideoViewHolder
import com.selvoro.rentenex.ui.rail.ShortVideoVO

class ConsumptionAdapter(
    private val mediaControlObservables: MediaControlObservables,
    private val animationObservables: AnimationObservables
) : ListAdapter<ConsumptionVO, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ConsumptionVO>() {
    /**
     * Contents are compared with equals, so changed content is only detected if ConsumptionVO's
     * equality covers the shown fields.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ConsumptionVO, newItem: ConsumptionVO) = oldItem == newItem

    override fun areItemsTheSame(oldItem: ConsumptionVO, newItem: ConsumptionVO) = oldItem.id == newItem.id
}) {

    // Any item that is not a short video is shown as an ad.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ShortVideoVO -> {
            // Must match the branch in onCreateViewHolder so short videos get a
            // ShortVideoViewHolder.
            VIEW_TYPE
        }

        else -> {
            // Any value other than VIEW_TYPE falls to the else branch in onCreateViewHolder and
            // creates an AdViewHolder.
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShortVideoViewHolder) {
            holder.bind(getItem(position), mediaControlObservables)
            // Volume is registered at bind time rather than on attach, and only onViewRecycled
            // removes it.
            mediaControlObservables.volume?.addObserver(holder)
        } else if (holder is AdViewHolder) {
            // The native ad is fetched again on every bind, so a rebound ad row can show a
            // different ad.
            holder.bind(getItem(position), NativeAdLoader.CONSTANT.getNativeAd())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE -> ShortVideoViewHolder.create(parent)
            else -> AdViewHolder.create(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ShortVideoViewHolder) {
            // Registered on attach and removed on detach, so only on-screen holders receive these
            // control and progress events.
            mediaControlObservables.playPause?.addObserver(holder)
            mediaControlObservables.share?.addObserver(holder)
            mediaControlObservables.like?.addObserver(holder)
            mediaControlObservables.close?.addObserver(holder)
            mediaControlObservables.ctaButton?.addObserver(holder)
            animationObservables.progressBar?.addObserver(holder)
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ShortVideoViewHolder) {
            mediaControlObservables.playPause?.removeObserver(holder)
            mediaControlObservables.share?.removeObserver(holder)
            mediaControlObservables.like?.removeObserver(holder)
            mediaControlObservables.close?.removeObserver(holder)
            mediaControlObservables.ctaButton?.removeObserver(holder)
            animationObservables.progressBar?.removeObserver(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ShortVideoViewHolder) {
            // Pairs with the registration in onBindViewHolder.
            mediaControlObservables.volume?.removeObserver(holder)
        }
        super.onViewRecycled(holder)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
