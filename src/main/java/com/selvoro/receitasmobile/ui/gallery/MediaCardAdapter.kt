/*
 * Shows a list of media items as image cards in a RecyclerView. Each card loads its item's image
 * URL through the loadImage extension. A tap on any card reaches the listener with no index or
 * item, so the receiver cannot tell which card was tapped.
 */
package com.selvoro.receitasmobile.ui.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recipedetails.binding.GalleryCardBinding
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.Media

class MediaCardAdapter(
    private val items: List<Media>,
    private val context: Context,
    private val listener: CardClickListener,
    ) : RecyclerView.Adapter<MediaCardAdapter.CardViewHolder>() {

    interface CardClickListener {
        fun onCardClick()
    }

    inner class CardViewHolder(val binding: GalleryCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind, so the click listener set here replaces the one a recycled view
         * held before.
         */
        fun bind(item: Media) {
            binding.image.loadImage(item.imageUrl)
            binding.root.setOnClickListener { listener.onCardClick() }
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = GalleryCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
