/*
 * Shows one short video page in a RecyclerView and acts as the view side of the volume, rail,
 * playback, like, close, progress-bar and autoplay contracts, each of which only toggles or
 * restyles a control in the bound layout. bind must run first: it stores the item that the click
 * handlers and getters read, and it creates the progress animator that the progress methods drive.
 * Taps are not handled here; each is forwarded, with the current item, to whichever handler the
 * passed observables hold.
 */
package com.selvoro.rentenex.ui.consumption.adapter.viewholder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import close.CloseControl
import com.bumptech.glide.Glide
import com.selvoro.rentenex.ui.ConsumptionVO
import com.selvoro.rentenex.ui.consumption.components.progressbar.ProgressBarView
import com.selvoro.rentenex.ui.rail.ShortVideoVO
import common.Drawables
import common.Strings
import common.fadeOut
import common.setVisible
import app.consumption.controls.MediaControlObservables
import app.autoplay.AutoplayListener
import app.binding2.VideoPageViewHolderBinding
import like.LikeControl
import shortvideo.PlaybackObserver
import ui.rail.VideoRailObserver
import volume.VolumeControl

internal class ShortVideoViewHolder(
    private val binding: VideoPageViewHolderBinding,
) : RecyclerView.ViewHolder(binding.root),
    VolumeControl,
    VideoRailObserver,
    PlaybackObserver,
    LikeControl,
    CloseControl,
    ProgressBarView,
    AutoplayListener
{
    // Set only by bind when the item is a ShortVideoVO; getVideoId, getTitle, onAutoplayChanged
    // and every click handler read it, so they throw if no bind has set it.
    private lateinit var shortVideo: ShortVideoVO
    // Created by setupProgressBar on each bind; the progress methods below throw until then.
    private lateinit var progressBarAnimator: ObjectAnimator

    override fun setVolumeVisible(visible: Boolean) {
        binding.playerControls.muteImageButton.setVisible(visible)
    }

    override fun showMutedIcon() {
        binding.playerControls.muteImageButton.apply {
            setImageResource(Drawables.ic_muted)
            contentDescription = context.getString(Strings.mute_button_content_description)
        }
    }

    override fun showUnmutedIcon() {
        binding.playerControls.muteImageButton.apply {
            setImageResource(Drawables.ic_unmuted)
            contentDescription = context.getString(Strings.unmute_button_content_description)
        }
    }

    override fun setCloseVisible(visible: Boolean) {
        binding.playerControls.closeImageButton.setVisible(visible)
    }

    // Toggles the share button's visibility.
    override fun onUsedChanged(visible: Boolean) {
        binding.playerControls.shareImageButton.setVisible(visible)
    }

    override fun setLikeVisible(visible: Boolean) {
        binding.playerControls.likeImageButton.setVisible(visible)
    }

    override fun showLikedIcon() {
        binding.playerControls.likeImageButton.apply {
            setImageResource(Drawables.ic_red_heart)
            contentDescription = context.getString(Strings.liked_button_content_description)
        }
    }

    override fun showUnlikedIcon() {
        binding.playerControls.likeImageButton.apply {
            setImageResource(Drawables.ic_outline_heart)
            contentDescription = context.getString(Strings.unliked_button_content_description)
        }
    }

    override fun setAutoPlay(visible: Boolean) {
        binding.playerControls.playOrPauseButton.setVisible(visible)
    }

    // Swaps the button's icon and spoken label, then passes 1000L to fadeOut; onPlay does the same
    // with the play icon.
    override fun onPause() {
        binding.playerControls.playOrPauseButton.apply {
            setImageResource(Drawables.ic_pause_media_control)
            contentDescription = context.getString(Strings.pause_video_controller_content_description)
            fadeOut(1000L)
        }
    }

    override fun onPlay() {
        binding.playerControls.playOrPauseButton.apply {
            setImageResource(Drawables.ic_play_media_control)
            contentDescription = context.getString(Strings.play_video_controller_content_description)
            fadeOut(1000L)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.playerControls.progressBar.setVisible(visible)
    }

    // The animation runs 1500 ms longer than the given duration, so a 10000 ms video fills the bar
    // from 0 to 100 over 11500 ms, slowing towards the end because of the decelerate interpolator.
    override fun startProgressAnimation(duration: Long) {
        progressBarAnimator.apply {
            this.duration = duration + 1500
            start()
        }
    }

    override fun pauseProgressAnimation() {
        progressBarAnimator.pause()
    }

    // Rewinds to the start and plays again with the duration last set by startProgressAnimation,
    // or the animator's default if none was set.
    override fun restartProgressAnimation() {
        progressBarAnimator.apply {
            currentPlayTime = 0
            start()
        }
    }

    override fun resumeProgressAnimation() {
        progressBarAnimator.resume()
    }

    override fun onAutoplayChanged(enabled: Boolean) {
        // The call-to-action button shows only when autoplay is on and the current video has a
        // callToAction; its label is set to the fixed text either way.
        val showCallToAction = enabled && shortVideo.callToAction != null
        binding.playerControls.callToActionButton.apply {
            text = "Saiba mais"
            setVisible(showCallToAction)
        }
    }

    fun setupProgressBar() {
        // Drives the view's progress property through its setter from 0 to 100; a new animator
        // replaces the old one on every call.
        progressBarAnimator = ObjectAnimator
            .ofInt(binding.playerControls.progressBar, "progress", 0, 100)
            .apply { interpolator = DecelerateInterpolator() }
    }

    fun bind(
        item: ConsumptionVO,
        observables: MediaControlObservables,
    ) {
        // Other item types leave the holder's state untouched, so shortVideo keeps whatever an
        // earlier bind stored.
        if (item !is ShortVideoVO) return
        shortVideo = item
        // Glide ties the load to the root view, shows the loading drawable until the thumbnail
        // arrives and the error drawable if it fails, and crops it to fill the image view.
        Glide.with(binding.root).load(item.thumbnail).centerCrop()
            .placeholder(Drawables.loading_animation)
            .error(Drawables.error_image)
            .into(binding.thumbImageView)
        setupTitle(item.title)
        setupClickListeners(observables)
        setupProgressBar()
    }

    fun setupTitle(title: String) {
        binding.titleText.apply {
            text = title
            contentDescription = title
        }
    }

    fun showOverlay() {
        binding.playerView.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        // GONE also removes the player view from layout, unlike INVISIBLE.
        binding.playerView.visibility = View.GONE
    }

    fun getVideoId() = shortVideo.id.toString()

    fun getTitle() = shortVideo.title

    fun getViewId(): Int = binding.playerView.id

    // Each handler reads shortVideo when tapped, not when it is set, so after a rebind it reports
    // the new item; a missing observable makes the tap do nothing.
    fun setupClickListeners(observables: MediaControlObservables) {
        binding.playerControls.apply {
            shareImageButton.setOnClickListener {
                observables.share?.onClick(shortVideo)
            }
            muteImageButton.setOnClickListener { observables.volume?.onClick(shortVideo) }
            playOrPauseButton.setOnClickListener { observables.playPause?.onClick(shortVideo) }
            likeImageButton.setOnClickListener { observables.like?.onClick(shortVideo) }
            closeImageButton.setOnClickListener { observables.close?.onClick(shortVideo) }
            callToActionButton.setOnClickListener { observables.ctaButton?.onClick(shortVideo) }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ShortVideoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = VideoPageViewHolderBinding.inflate(inflater, parent, false)
            return ShortVideoViewHolder(binding)
        }
    }
}
