/*
 * Connects a cast playback screen to an interactor. User actions are queued on a background
 * executor. Interactor callbacks update the cached device, media and playback state, then post
 * view updates to the main thread. Play/pause and mute each have their own PlaybackStateTracker,
 * and its callbacks become interactor commands or view state. The callbacks are told apart by
 * comparing the passed tracker with the two fields. The view is held weakly, so an update is
 * dropped if the view is gone. Release clears the view reference, unbinds the interactor and
 * clears both trackers' observers.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

import app.cast2.CastDevice2
import app.media.MediaItem
import app.models.TrackSelection
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor
import tv.com.selvoro.globocastsdk.view.evsaNia.viewModels.PlaybackState

internal class EvsaNiaController(
	private val interactor: EvsaNiaInteractor,
	private val view: WeakReference<EvsaNiaContract?>
) : EvsaNiaInteractor.Listener, PlaybackStateTracker.Observer {
	var connectedDevice: CastDevice2? = null
	/**
	 * Both trackers start with a null state and use this controller as their observer; the when
	 * blocks below route their callbacks by instance.
	 */
	private val playbackControls = PlaybackStateTracker(null, this)
	private val muteControls = PlaybackStateTracker(null, this)

	var mediaInfo: MediaItem? = null
	var playbackInfo: PlaybackInfo? = null
	var trackSelection: TrackSelection? = null

	init {
		// Registering here means interactor callbacks reach this controller from construction on.
		interactor.listener = this
	}

	fun runInBackground(action: () -> Unit) {
		BackgroundExecutor.instance().execute(action)
	}

	fun runOnMainThread(action: () -> Unit) {
		BackgroundExecutor.instance().executeOnMainThread(action)
	}

	fun loadDataToDisplay() {
		runInBackground { interactor.bind() }
	}

	fun seekBackward() {
		// Seeks by a fixed step of 10; seekForward uses the same step.
		runInBackground { interactor.seekBackward(10) }
	}

	fun seekForward() {
		runInBackground { interactor.seekForward(10) }
	}

	fun seekPlayback(progress: Float) {
		runInBackground { interactor.seekTo(progress) }
	}

	fun toggleMuteState() {
		runInBackground { muteControls.toggle() }
	}

	fun togglePlayingState() {
		runInBackground { playbackControls.toggle() }
	}

	fun stopPlayback() {
		runInBackground {
			interactor.stop()
		}
	}

	fun release() {
		view.clear()
		interactor.unbind()
		playbackControls.clearObserver()
		muteControls.clearObserver()
	}

	override fun onPlaybackInfoUpdated(playbackInfo: PlaybackInfo?) {
		this.playbackInfo = playbackInfo
		playbackInfo?.also {
			displayPlaybackTime(it.position, it.duration)
			updatePlayingState(it.state)
		}
	}

	override fun onPlaying(controls: PlaybackStateTracker) {
		when (controls) {
			playbackControls -> interactor.play()
			// For the mute tracker the on state means muted, so onPaused below unmutes.
			muteControls -> interactor.setMuted(true)
		}
	}

	override fun onPaused(controls: PlaybackStateTracker) {
		when (controls) {
			playbackControls -> interactor.pause()
			muteControls -> interactor.setMuted(false)
		}
	}

	override fun onPlaybackStateChanged(
		state: PlaybackState,
		controls: PlaybackStateTracker
	) {
		when (controls) {
			playbackControls -> runOnMainThread { view.get()?.displayPlayPauseState(state) }
			muteControls -> runOnMainThread { view.get()?.displayMuteState(state) }
		}
	}

	override fun onDeviceChanged(device: CastDevice2?) {
		connectedDevice = device
		// A null device dismisses the view instead of showing device info.
		device?.also {
			runOnMainThread { view.get()?.displayDeviceInfo(it) }
		} ?: runOnMainThread { view.get()?.dismiss() }
	}

	override fun onMediaInfoChanged(mediaItem: MediaItem?) {
		// Play state resets only when the media id changes, for example from item A to item B or
		// from null to an item; two nulls or an equal id keep the current tracker state.
		if (mediaItem?.id != mediaInfo?.id) playbackControls.setOn(null)
		mediaInfo = mediaItem

		mediaItem?.also {
			runOnMainThread { view.get()?.displayMedia(it) }
		} ?: runOnMainThread { view.get()?.displayMediaEmptyState() }
	}

	override fun onMutedUpdated(isMuted: Boolean) {
		muteControls.setOn(isMuted)
	}

	override fun onLanguageSettingsChanged(isEnabled: Boolean) {
		// Like the other view calls, this one is posted to the main thread.
		runOnMainThread { view.get()?.displayLanguageSettingsAvailability(isEnabled) }
	}

	private fun updatePlayingState(playbackState: PlaybackInfo.State?) {
		// Any state other than PLAYING or PAUSED, including null, leaves the tracker unchanged.
		if (playbackState == PlaybackInfo.State.PLAYING || playbackState == PlaybackInfo.State.PAUSED) {
			val isPlaying = playbackState == PlaybackInfo.State.PLAYING
			playbackControls.setOn(isPlaying)
		}
	}

	fun displayPlaybackTime(mediaPosition: Float?, mediaDuration: Float?) {
		// When the interactor returns no playback time, the view gets the empty state instead.
		interactor.createPlaybackTime(mediaPosition, mediaDuration)?.also { playbackTime ->
			runOnMainThread { view.get()?.displayPlaybackTime(playbackTime) }
		} ?: runOnMainThread { view.get()?.displayPlaybackTimeEmptyState() }
	}
}
