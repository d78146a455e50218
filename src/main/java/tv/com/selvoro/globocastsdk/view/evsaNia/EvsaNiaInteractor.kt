/*
 * Connects the cast connection and the playback controller to one Listener. On construction it
 * registers itself for device, playback and volume callbacks, then forwards them as device, media,
 * playback-info, mute and language-settings updates. Commands such as play, pause, seek and mute
 * go straight to the playback controller. That controller is held weakly, so each command does
 * nothing once it is collected. bind() pushes the current state once, and unbind() clears the
 * listener and removes every registration this object made.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

import app.cast.ConnectionManager
import app.cast.PlaybackController
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.media.ErrorInfo
import app.media.MediaItem
import app.playback.PlaybackPosition
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerHolder
import java.lang.ref.WeakReference

internal class EvsaNiaInteractor(
    private val connector: ConnectionManager,
    private val playbackRef: WeakReference<PlaybackController>?
) : ListenerHolder<EvsaNiaInteractor.Listener>(),
    CastDeviceListener,
    PlaybackController.VolumeListener,
    PlaybackController.PlaybackListener {

    /**
     * Registration runs before any listener is assigned, so callbacks that arrive before that are
     * dropped by the null-safe listener calls. Reading playback here is valid: it is a getter over
     * playbackRef with no backing field.
     */
    init {
        connector.addListener(this)
        playback?.addPlaybackListener(this)
        playback?.addVolumeListener(this)
    }

    val playback: PlaybackController?
        get() = playbackRef?.get()

    override fun onMediaChanged(media: MediaItem?, playback: PlaybackController) {
        updateMedia(media)
    }

    /**
     * A device error is reported as a lost device (null), the same as a service error or a
     * disconnect.
     */
    override fun onDeviceError(device: CastDevice2, error: ErrorInfo) {
        listener?.onDeviceChanged(null)
    }

    /**
     * Ending playback goes through updateMedia(null), so the language-settings flag is also
     * re-read, from whatever the controller reports now.
     */
    override fun onPlaybackEnded(lastPlaybackInfo: PlaybackInfo?, playback: PlaybackController) {
        updateMedia(null)
    }

    /**
     * Returns null when either value is missing or the duration is not a finite positive number,
     * so the division below never uses zero, NaN or infinity. Example: elapsed 30, duration 120
     * gives progress 0.25.
     */
    fun createPlaybackTime(elapsedTime: Float?, duration: Float?): PlaybackPosition? {
        if (elapsedTime == null || duration == null || duration.isInfinite() || duration.isNaN() || duration <= 0) {
            return null
        }

        return PlaybackPosition(
            elapsedTime = elapsedTime,
            duration = duration,
            progress = elapsedTime / duration
        )
    }

    fun play() {
        playback?.play()
    }

    fun seekForward(seconds: Int) {
        playback?.applySeconds(seconds)
    }

    /**
     * The offset is passed as a signed value: seekBackward(10) calls applySeconds(-10).
     */
    fun seekBackward(seconds: Int) {
        playback?.applySeconds(-seconds)
    }

    fun stop() {
        playback?.stop()
    }

    fun setMuted(muted: Boolean) {
        playback?.setMute(muted)
    }

    fun seekTo(progress: Float) {
        playback?.seek(progress)
    }

    /**
     * Sends null to the listener when the playback controller is gone, so the listener must accept
     * a missing info.
     */
    fun refreshPlaybackInfo() {
        listener?.onPlaybackInfoUpdated(playback?.getPlaybackInfo())
    }

    fun refreshMedia() {
        updateMedia(playback?.getMedia())
    }

    /**
     * Pushes a full snapshot in this order: playback info, media with the language flag, then mute
     * and device. The mute value reported here is whatever getVolumeInfo holds right after
     * requestMuteState, or false when there is no volume info.
     */
    fun bind() {
        refreshPlaybackInfo()
        refreshMedia()

        playback?.requestMuteState()

        listener?.onMutedUpdated(playback?.getVolumeInfo()?.isMuted ?: false)
        listener?.onDeviceChanged(playback?.getDevice())
    }

    fun unbind() {
        // The listener is cleared first, so nothing reaches it while the registrations are being
        // removed.
        listener = null

        connector.removeListener(this)
        playback?.removePlaybackListener(this)
        playback?.removeVolumeListener(this)
    }

    fun updateMedia(mediaInfo: MediaItem?) {
        listener?.onMediaInfoChanged(mediaInfo)
        listener?.onLanguageSettingsChanged(hasLanguageSettings)
    }

    val hasLanguageSettings: Boolean
        get() {
            val settings = playback?.getLanguageSettings()
            // True with more than one audio track or with any subtitle. One audio track and no
            // subtitles, or no playback controller, gives false.
            return (settings?.audioSettings?.size ?: 0) > 1 || settings?.subtitleSettings?.isNotEmpty() == true
        }

    fun pause() {
        playback?.pause()
    }

    override fun onServiceError(device: CastDevice2?, service: CastService.DeviceAccess, error: ErrorInfo) {
        listener?.onDeviceChanged(null)
    }

    override fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        listener?.onDeviceChanged(null)
    }

    override fun onMuteChanged(muted: Boolean) {
        listener?.onMutedUpdated(muted)
    }

    /**
     * Always reports active, so callbacks are never suspended on this object's account.
     */
    override fun isActive(): Boolean = true

    override fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: PlaybackController) {
        listener?.onPlaybackInfoUpdated(info)
    }

    override fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        listener?.onDeviceChanged(device)
    }

    // Internal listener

    interface Listener {
        /**
         * Called with null on any device or service error and on disconnect.
         */
        fun onDeviceChanged(device: CastDevice2?)

        fun onMediaInfoChanged(mediaInfo: MediaItem?)

        fun onPlaybackInfoUpdated(info: PlaybackInfo?)

        fun onMutedUpdated(isMuted: Boolean)

        fun onLanguageSettingsChanged(hasLanguageSettings: Boolean)
    }
}
