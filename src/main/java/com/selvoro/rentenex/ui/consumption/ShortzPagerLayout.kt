/*
 * The layout is configured through its setters, then build() makes the controls, adapter and page
 * callback and submits the rail. Every selection, from a swipe or from build(), goes through a
 * posted select(). select() pauses the page being left, tracks the swipe, and plays the new page
 * in a Player fragment kept per video id. The player object sends each control to whichever Player
 * belongs to current.
 */
package com.selvoro.rentenex.ui.consumption

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import animation.ProgressBarObserver
import app.autoplay.AutoplayManager
import app.binding2.ShortzPagerBinding
import app.consumption.controls.AnimationObservables
import app.consumption.controls.ConsumptionAdapter
import app.consumption.controls.MediaControlObservables
import app.shortvideo.playback.VideoPlayer
import app.volume.VolumeController
import close.CloseController
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.rentenex.ui.consumption.adapter.viewholder.ShortVideoViewHolder
import com.selvoro.rentenex.ui.consumption.analytics.EventFactory
import com.selvoro.rentenex.ui.consumption.analytics.PlayerGAMetrics
import com.selvoro.rentenex.ui.consumption.buttons.volume.VolumeStatus
import com.selvoro.rentenex.ui.consumption.components.progressbar.ProgressBarView
import com.selvoro.rentenex.ui.rail.RailVO
import com.selvoro.rentenex.ui.rail.ShortVideoVO
import com.selvoro.video.player.playback.AndyExoplayerPlayback
import common.setVisible
import content.Content
import content.TrackingEvent
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.base.Options
import io.meltaria.player.plugin.Loader
import shortvideo.VideoPlaybackController
import ui.rail.VideoRailPresenter

/**
 * The short-video pager: one page per video of the rail, the page on screen playing in its own
 * player while the others pause; the page controls reach the playing video through [player].
 */
class ShortzPagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ShortzPagerBinding.inflate(LayoutInflater.from(context), this, true)

    private var fragmentManager: FragmentManager? = null
    private var rail: RailVO? = null
    /**
     * Index of the page on screen: the start page before build(), then kept up to date by
     * select(); the swipe direction and Content both read it.
     */
    private var position = 0
    private var onEvent: ((TrackingEvent) -> Unit)? = null
    private var onOpenUri: ((Uri) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onShareClick: ((String) -> Unit)? = null
    private var consumptionOrientation = ViewPager2.ORIENTATION_VERTICAL
    private var adUnit: String? = null
    private var adAccount: String? = null
    private var adRecurrence = 0
    private var templateIds = listOf<String>()
    private var playerGAMetrics: PlayerGAMetrics? = null
    private var showTutorial = true
    private var showMuteButton = true
    private var showShareButton = true
    private var showPlayPauseButton = true
    private var showCloseButton = true
    private var showCTAButton = true
    private var showProgressBar = true

    /**
     * Keyed by the video id as text; a page's Player is made on its first selection and reused on
     * later visits until release().
     */
    private val players = HashMap<String, Player>()
    /**
     * Null before the first selection and after release(); currentPlayer() and content() then
     * return null.
     */
    private var current: ShortVideoVO? = null
    private var volume: VolumeController? = null
    private var playback: VideoPlaybackController? = null
    private var autoplay: AutoplayManager? = null
    private var progressBar: ProgressBarObserver<ProgressBarView>? = null

    /** The player of the page on screen. */
    private val player = object : VideoPlayer {
        override fun play() {
            currentPlayer()?.play()
            progressBar?.resume()
        }

        override fun pause() {
            currentPlayer()?.pause()
            progressBar?.pause()
        }

        // False when no page is current, since null never equals PLAYING.
        override fun isPlaying() = currentPlayer()?.state == Player.State.PLAYING
    }

    private val pageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Deferred to a later main-thread message, which gives the RecyclerView a chance to
            // lay out the page before select() looks for its view holder.
            post { select(position) }
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Read by build() for the adapter and by select() for the video, so a new rail needs another
     * build() to keep both on the same list.
     */
    fun setRail(rail: RailVO) {
        this.rail = rail
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setOnEvent(onEvent: (TrackingEvent) -> Unit) {
        this.onEvent = onEvent
    }

    fun setOnOpenUri(onOpenUri: (Uri) -> Unit) {
        this.onOpenUri = onOpenUri
    }

    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }

    fun setOnShareClick(onShareClick: (String) -> Unit) {
        this.onShareClick = onShareClick
    }

    fun setConsumptionOrientation(orientation: Int) {
        consumptionOrientation = orientation
    }

    fun setAdUnit(adUnit: String) {
        this.adUnit = adUnit
    }

    fun setAdAccount(adAccount: String) {
        this.adAccount = adAccount
    }

    fun setAdRecurrence(adRecurrence: Int) {
        this.adRecurrence = adRecurrence
    }

    fun setTemplatesIds(templateIds: List<String>) {
        this.templateIds = templateIds
    }

    fun setPlayerGAMetrics(playerGAMetrics: PlayerGAMetrics?) {
        this.playerGAMetrics = playerGAMetrics
    }

    /**
     * This flag and the visibility flags below are read only by build(), so set them before
     * calling it.
     */
    fun setShowTutorial(show: Boolean) {
        showTutorial = show
    }

    fun setShowMuteButton(show: Boolean) {
        showMuteButton = show
    }

    fun setShowShareButton(show: Boolean) {
        showShareButton = show
    }

    fun setShowPlayPauseButton(show: Boolean) {
        showPlayPauseButton = show
    }

    fun setShowCloseButton(show: Boolean) {
        showCloseButton = show
    }

    fun setShowCTAButton(show: Boolean) {
        showCTAButton = show
    }

    fun setShowProgressBar(show: Boolean) {
        showProgressBar = show
    }

    /** Makes the page controls and fills the pager with the rail, from the position set. */
    fun build() {
        // Carries the mute state across rebuilds; the first build starts with ON.
        val status = volume?.getStatus() ?: VolumeStatus.ON
        volume?.unregisterPlugin()
        val volumeController = VolumeController(showMuteButton, status) {
            // Picks the event from the status at click time: ON gives MUTE, anything else gives
            // UNMUTE.
            val button = if (volume?.getStatus() == VolumeStatus.ON) EventFactory.VolumeButtonStatus.MUTE
            else EventFactory.VolumeButtonStatus.UNMUTE
            content()?.let { send(EventFactory.createVolumeEvent(it, button)) }
        }.also { volume = it }
        playback = VideoPlaybackController(showPlayPauseButton, player)
        autoplay = AutoplayManager(showCTAButton, player) { uri ->
            content()?.let { send(EventFactory.createCtaEvent(it)) }
            onOpenUri?.invoke(uri)
        }
        val share = VideoRailPresenter(showShareButton, player) { onShareClick?.invoke(it) }
        val close = CloseController(showCloseButton, player) {
            // Tracking comes first because, if the host's onClose calls release(), current becomes
            // null and content() would send nothing.
            content()?.let { send(EventFactory.createCloseEvent(it)) }
            onClose?.invoke()
        }
        progressBar = ProgressBarObserver(showProgressBar)
        val adapter = ConsumptionAdapter(
            MediaControlObservables(volumeController, share, playback, null, autoplay, close),
            AnimationObservables(progressBar)
        )
        binding.tutorial.root.setVisible(showTutorial)
        // Hides the tutorial until the next build(), which shows it again when showTutorial is
        // set.
        binding.tutorial.root.setOnClickListener { it.setVisible(false) }
        binding.errorLayout.root.setVisible(false)
        binding.errorLayout.refreshButton.setOnClickListener { retry() }
        binding.pager.orientation = consumptionOrientation
        // Unregistered first, so repeated build() calls do not stack the same callback twice.
        binding.pager.unregisterOnPageChangeCallback(pageChange)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(pageChange)
        adapter.submitList(rail?.items) {
            binding.pager.setCurrentItem(position, false)
            // Posts select() itself rather than waiting on the page callback; the current check in
            // select() makes a second call for the same page harmless.
            post { select(binding.pager.currentItem) }
        }
    }

    /** Stops and drops every page's player and the volume plugin. */
    fun release() {
        binding.pager.unregisterOnPageChangeCallback(pageChange)
        volume?.unregisterPlugin()
        players.values.forEach { it.destroyCore() }
        players.clear()
        // With current null, the next build() plays its start page even when it is the same video
        // as before.
        current = null
    }

    private fun currentPlayer() = current?.let { players[it.id.toString()] }

    private fun content() = current?.let { Content(it.id.toString(), it.title, position) }

    private fun send(event: TrackingEvent) {
        onEvent?.invoke(event)
    }

    /** Pauses the page left and plays the page at [position] in its player, made on first sight. */
    private fun select(position: Int) {
        // Items that are not ShortVideoVO, and indexes out of range, give null, so the page being
        // left keeps playing.
        val video = rail?.items?.getOrNull(position) as? ShortVideoVO
        if (video == null || video == current) return
        val previous = current
        if (previous != null) {
            player.pause()
            // this.position still holds the old index here: moving from 2 to 3 gives NEXT, and
            // from 3 to 2 gives PREVIOUS.
            val direction = if (position > this.position) EventFactory.SwipeDirections.NEXT
            else EventFactory.SwipeDirections.PREVIOUS
            // content() still describes the page being left, so the event names the video swiped
            // away from.
            content()?.let { send(EventFactory.createSwipeEvent(it, direction)) }
        }
        current = video
        this.position = position
        // Null when the page is not laid out yet; createPlayer then skips attaching the view.
        val holder = recycler().findViewHolderForAdapterPosition(position) as? ShortVideoViewHolder
        val pagePlayer = players.getOrPut(video.id.toString()) { createPlayer(video, holder) }
        // Returning to a page whose player failed shows the error page again; any other state
        // hides it.
        binding.errorLayout.root.setVisible(pagePlayer.state == Player.State.ERROR)
        playback?.play()
        // Scaled by 1000 for the bar: a duration of 15 starts a run of 15000.
        progressBar?.start(video.duration * 1000)
    }

    private fun createPlayer(video: ShortVideoVO, holder: ShortVideoViewHolder?): Player {
        Loader.register(AndyExoplayerPlayback.entry)
        val player = Player()
        // Committed synchronously and allowing state loss, so the fragment is attached before
        // configure(); without a fragment manager the Player is never added.
        fragmentManager?.beginTransaction()?.add(player, video.id.toString())?.commitNowAllowingStateLoss()
        player.configure(Options(source = ServerSettings.resolve(video.streamUrl)))
        // Puts the player's view into the holder's container found by getViewId, then shows the
        // page overlay.
        holder?.let { page ->
            player.view?.let { page.itemView.findViewById<FrameLayout>(page.getViewId()).addView(it) }
            page.showOverlay()
        }
        // Both handlers check current, so a page that completes or fails off screen changes
        // nothing.
        player.on(Event.DID_COMPLETE.value) { if (video == current) autoplay?.onClick(video) }
        player.on(Event.ERROR.value) { if (video == current) binding.errorLayout.root.setVisible(true) }
        return player
    }

    /** The error page's retry: loads the video on screen again and plays it. */
    private fun retry() {
        val video = current ?: return
        binding.errorLayout.root.setVisible(false)
        currentPlayer()?.configure(Options(source = ServerSettings.resolve(video.streamUrl)))
        playback?.play()
    }

    /**
     * Relies on ViewPager2 keeping its pages in a RecyclerView at child index 0; the cast throws
     * otherwise.
     */
    private fun recycler() = binding.pager.getChildAt(0) as RecyclerView
}
