/*
 * Shows media items as gallery images in a RecyclerView and reports which one was tapped by its
 * adapter position. onCreateViewHolder inflates a GalleryItemBinding. onBindViewHolder hands the
 * item, the listener and the position to the holder, which loads the image URL and wires the root
 * view's click to onItemClick.
 */
package com.selvoro.receitasmobile.ui.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recipedetails.binding.GalleryItemBinding
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.Media

class MediaGalleryAdapter(
    private val items: List<Media>,
    private val context: Context,
    private val listener: OnItemClickListener,

    ) : RecyclerView.Adapter<MediaGalleryAdapter.MediaViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    inner class MediaViewHolder(val binding: GalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The index sent to onItemClick is the position captured at bind time, so it matches items
         * only while the list is not reordered without a rebind.
         */
        fun bind(item: Media, listener: OnItemClickListener, position: Int) {
            binding.image.loadImage(item.imageUrl)
            binding.root.setOnClickListener { listener.onItemClick(position) }
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(items[position], listener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = GalleryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MediaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
