/*
 * Binds one provider row by filling its texts, downloading its icon in the background and toggling
 * an expandable details area on click. bind is the entry point: it installs the click listener and
 * starts the icon job. The click path animates the area and arrow through AnimationHelper, then
 * flips isExpanded on the item, which the next bind reads back. That flag is the only stored
 * expand state, so a rebound row keeps its open or closed look.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.list

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.obderix.connect.core.view.components.ImageDownloader
import app.associations.AssociatedProviderListItem

import res.ColorResources
import animation.AnimationHelper
import resources.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One holder is reused across rows, so every bind resets the listener, icon, texts, expanded area
 * and arrow.
 */
internal class AssociatedProvidersListViewHolder(
    view: View,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : RecyclerView.ViewHolder(view) {

    private val expandAnimator: AnimationHelper = AnimationHelper()
    private val imageDownloader = ImageDownloader()
    /**
     * The one in-flight icon download for this holder, cancelled whenever the holder is bound
     * again.
     */
    private var iconJob: Job? = null
    private val view = view

    fun bind(associatedProviderListItem: AssociatedProviderListItem) {
        // Replaced on every bind so a click acts on the item this holder shows now, not on a
        // previous row's item.
        setClickListener(view, associatedProviderListItem)
        loadProviderIcon(associatedProviderListItem.imageUrl)
        view.findViewById<AppCompatTextView>(R.id.provider_name).text =
            associatedProviderListItem.name
        view.findViewById<TextView>(R.id.provider_message).text =
            associatedProviderListItem.message
        view.findViewById<TextView>(R.id.provider_association_date).text =
            context.getString(
                R.string.associated_providers_associated_date_text,
                associatedProviderListItem.associationDate
            )
        view.findViewById<View>(R.id.expanded_area).apply {
            visibility = if (associatedProviderListItem.isExpanded) View.VISIBLE else View.GONE
            alpha = 1f
        }
        // Uses 270 for expanded and 90 for collapsed, the same angles the click animation rotates
        // to.
        view.findViewById<View>(R.id.arrow_icon).rotation =
            if (associatedProviderListItem.isExpanded) 270.0f else 90.0f
    }

    private fun loadProviderIcon(url: String) {
        // Cancelling first stops an earlier row's download from landing its icon on this recycled
        // view.
        iconJob?.cancel()
        iconJob = coroutineScope.launch {
            val providerIcon: ImageView = view.findViewById(R.id.provider_icon)
            try {
                // The download runs off the main thread, and a null bitmap is passed straight to
                // setImageBitmap. Only ImageDownloaderException falls back to the default
                // drawable.
                val bitmapImage: Bitmap? = withContext(Dispatchers.IO) {
                    imageDownloader.downloadImage(url)
                }
                providerIcon.setImageBitmap(bitmapImage)
            } catch (exception: ImageDownloader.ImageDownloaderException) {
                // Fall back to the default icon when the download fails
                providerIcon.setImageDrawable(
                    ColorResources.getDrawable(context, R.drawable.ic_associated_providers)
                )
            }
        }
    }

    private fun setClickListener(
        view: View,
        associatedProviderListItem: AssociatedProviderListItem
    ) {
        view.setOnClickListener {
            toggleExpandedArea(associatedProviderListItem, this, view, it)
        }
    }

    companion object {
        private fun toggleExpandedArea(
            view: AssociatedProviderListItem,
            holder: AssociatedProvidersListViewHolder,
            viewGroup: View,
            itemView: View?
        ) {
            // The parameter named view holds the list item, and its current flag picks the
            // animation: an expanded row collapses and its arrow turns to 90.
            if (view.isExpanded) {
                holder.expandAnimator.collapse(
                    viewGroup.findViewById(R.id.expanded_area),
                )

                holder.expandAnimator.rotateArrow(
                    viewGroup.findViewById(R.id.arrow_icon),
                    90.0f
                )
            } else {
                holder.expandAnimator.expand(
                    viewGroup.findViewById(R.id.expanded_area),
                )

                holder.expandAnimator.rotateArrow(
                    viewGroup.findViewById(R.id.arrow_icon),
                    270.0f
                )
            }

            // Flipped after the animation calls so that the next click and the next bind both see
            // the new state.
            view.isExpanded = !view.isExpanded
        }
    }
}
