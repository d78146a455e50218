/*
 * Shows a playlist's videos through a ListAdapter. Each row shows a title and a thumbnail, and a
 * tap passes the video id and the row's position to the VideoNavigationListener.
 */
package com.selvoro.receitasmobile.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.playlist.navigation.VideoNavigationListener
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.repository.model.PlaylistVideo

/** The videos of a playlist (view_holder_video_episode); a tap tells the listener which one. */
class PlaylistVideoAdapter(private val listener: VideoNavigationListener) :
    ListAdapter<PlaylistVideo, PlaylistVideoAdapter.ViewHolder>(DiffCallback) {

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.view_holder_video_episode_video)
        val title: TextView = view.findViewById(R.id.view_holder_video_episode_text_view_title)
        val progress: View = view.findViewById(R.id.view_holder_episode_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_video_episode, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = getItem(position)
        holder.title.text = video.title
        // The progress view is hidden on every bind.
        holder.progress.visibility = View.GONE
        holder.image.loadImage(video.thumbnail)
        // The position is read at click time, so it follows later list changes. It can be
        // NO_POSITION (-1) while the row is being removed, and listeners must allow for that.
        holder.itemView.setOnClickListener { listener.onLabelSelected(video.id, holder.bindingAdapterPosition) }
    }

    /**
     * Rows match by id and are rebound only when the video is not equal to its old version.
     */
    private object DiffCallback : DiffUtil.ItemCallback<PlaylistVideo>() {
        override fun areItemsTheSame(oldItem: PlaylistVideo, newItem: PlaylistVideo) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PlaylistVideo, newItem: PlaylistVideo) = oldItem == newItem
    }
}
