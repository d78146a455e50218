/*
 * Binds to one device's player controller and mirrors its state: the current media item and the
 * latest and previous playback info. It relays playback, volume and language events to weakly held
 * listeners. connectDevice must come first, since every command does nothing while no controller
 * is bound. It also starts a timer whose timeouts resend the current media and info to listeners
 * that report isActive; release undoes all of this. Pushes from the player arrive through
 * onPlaybackInfo, which refreshes the info and the media and then notifies playback listeners.
 */
package app.cast

import app.cast2.CastDevice2
import app.cast2.CastService
import app.cast2.PlayerEventListener
import app.media.Language
import app.media.MediaItem
import app.media.TrackSettings
import app.models.TrackSelection
import logging.Logger
import app.util.Timer
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import tv.com.selvoro.globocastsdk.core.models.CastError

/**
 * A 1000 ms default; connectDevice starts the timer with 1000L as well.
 */
class PlaybackController(private val timer: Timer = Timer.CountdownTimer(1000L)) :
    PlayerEventListener, Timer.TimeoutListener {

    private var service: CastService.PlayerController? = null

    private var device: CastDevice2? = null

    private var info: PlaybackInfo? = null

    /**
     * The info snapshot from before the latest push; onPlayerReady reports it as the last info.
     */
    private var previousInfo: PlaybackInfo? = null

    private var media: MediaItem? = null

    private val playbackListeners = WeakListenerList<PlaybackListener>()
    private val volumeListeners = WeakListenerList<VolumeListener>()

    private val languageListeners = WeakListenerList<LanguageListener>()

    init {
            // The listener is set once here, so every start of this timer reports to this
            // controller.
            timer.setListener(this)
    }

    /**
     * Listeners are notified on every call, even when the value does not change. For example, stop
     * followed by release sends onMediaChanged(null) twice.
     */
    fun setMedia(value: MediaItem?) {
        media = value
        playbackListeners.getListeners().forEach {
            it.get()?.onMediaChanged(value, this)
        }
    }

    fun setMute(mute: Boolean) {
        log("setMute($mute)")
        service?.setMuted(mute)
    }

    fun setVolume(volume: Float) {
        log("setVolume($volume)")
        service?.setVolume(volume)
    }


    fun stop() {
        log("stop()")
        setMedia(null)
        service?.stop()
    }

    override fun onPlaybackInfo(playbackInfo: PlaybackInfo?) {
        log("onUpdatedPlaybackInfo($playbackInfo)")
        // Both media and info are read back from the controller; the pushed argument is only used
        // for the IDLE check at the end.
        val newMediaInfo: MediaItem? = service?.getCurrentMedia()

        // The old snapshot is shifted before it is overwritten, so previousInfo always lags info
        // by one push.
        previousInfo = info

        info = service?.getPlaybackInfo()

        // the media only changes while the device is playing or paused
        if (media?.id != newMediaInfo?.id) {
            // Example: a push reports a new item id while the state is BUFFERING. Media stays
            // unchanged until a later push arrives in PLAYING or PAUSED.
            if (info?.state == PlaybackInfo.State.PLAYING) {
                setMedia(newMediaInfo)
            } else if (info?.state == PlaybackInfo.State.PAUSED) {
                setMedia(newMediaInfo)
            }
        }



        // Listeners run before an IDLE push clears the media, so during that update getMedia still
        // returns the old item. With no controller bound, info is null and no one is notified.
        info?.let {
            playbackListeners.getListeners().forEach { listener ->
                listener.get()?.onPlaybackInfoUpdated(it, this)
            }
        }

        // Checks the pushed argument's state, not the info re-read from the controller.
        if (playbackInfo?.state == PlaybackInfo.State.IDLE) {
            setMedia(null)
        }
    }

    override fun onVolumeChanged(volumeInfo: TrackSelection) {
        log("onUpdatedVolumeInfo($volumeInfo)")
        volumeListeners.getListeners().forEach {
            it.get()?.onMuteChanged(volumeInfo.isMuted)
        }
    }

    override fun onPlayerReady(playerController: CastService.PlayerController) {
        log("onEndPlayingMedia($playerController)")
        // A ready player is treated as the end of playback: stop clears the media and stops the
        // player, then listeners receive previousInfo.
        stop()
        playbackListeners.getListeners().forEach {
            it.get()?.onPlaybackEnded(previousInfo, this)
        }
    }

    override fun onLanguageSettingsChanged(languageSettings: TrackSettings) {
        // Only logged; language listeners hear of changes only through setAudioLanguage and
        // setSubtitleLanguage.
        Logger.instance().log("DevicePlayback.onReceiveLanguage", "LanguageSettings: $languageSettings")
    }

    override fun onError(error: CastError) {
        Logger.instance().log("DevicePlayback.onReceiveError", "CastError: $error")
    }

    fun addLanguageListener(languageListener: LanguageListener) {
        log("addLanguageListener($languageListener)")
        this.languageListeners.addListener(languageListener)
    }

    fun addPlaybackListener(playbackListener: PlaybackListener) {
        log("addPlaybackListener($playbackListener)")
        playbackListeners.addListener(playbackListener)
    }

    fun addVolumeListener(volumeListener: VolumeListener) {
        log("addVolumeListener($volumeListener)")
        volumeListeners.addListener(volumeListener)
    }

    fun applySeconds(seconds: Int) {
        log("applySeconds($seconds)")
        service?.seekTo(seconds)
    }

    fun castMedia(media: MediaItem) {
        log("castMedia($media)")
        service?.loadMedia(media)
        // The item is recorded without waiting for the player, and the next push compares its id
        // against this item.
        setMedia(media)
    }

    fun connectDevice(castDevice: CastDevice2, playerController: CastService.PlayerController) {
        log("castMedia($castDevice, $playerController)" )
        timer.start("update_playback_info_timer", 1000L)
        this.device = castDevice
        this.service = playerController
        // Without this registration, no pushes from this controller would reach onPlaybackInfo.
        playerController.setPlaybackListener(this)
    }

    fun getDevice(): CastDevice2? {
        return device
    }

    fun getLanguageSettings(): TrackSettings? {
        return service?.getLanguageSettings()
    }

    fun getMedia(): MediaItem? {
        return media
    }

    fun getPlaybackInfo(): PlaybackInfo? {
        return service?.getPlaybackInfo()
    }

    fun getVolumeInfo(): TrackSelection? {
        return service?.getVolumeInfo()
    }

    fun log(message: String) {
        Logger.instance().log(TAG,  message)
    }

    fun pause() {
        log("pause()")
        service?.pause()
    }

    fun play() {
        log("play()")
        service?.play()
    }


    fun removePlaybackListener(playbackListener: PlaybackListener) {
        log("removePlaybackListener($playbackListener)")
        playbackListeners.removeListener(playbackListener)
    }

    fun removeVolumeListener(volumeListener: VolumeListener) {
        log("removeVolumeListener($volumeListener)")
        volumeListeners.removeListener(volumeListener)
    }

    fun requestMuteState() {
        log("requestMuteState()")
        service?.requestVolume()
    }

    fun seek(progress: Float) {
        log("seek($progress)")
        service?.setProgress(progress)
    }


    fun setAudioLanguage(language: Language) {
        service?.selectLanguage(language)
        // Settings are read back right after the selection. Listeners get whatever the controller
        // then reports, and get nothing if it reports null.
        getLanguageSettings()?.let {
            languageListeners.getListeners().forEach { listeners ->
                listeners.get()?.onLanguageSettingsChanged(it)
            }
        }
    }

    fun setSubtitleLanguage(language: Language?) {
        service?.setLanguage(language)
        getLanguageSettings()?.let {
            languageListeners.getListeners().forEach { listeners ->
                listeners.get()?.onLanguageSettingsChanged(it)
            }
        }
    }

    fun release() {
        // The timer is stopped and the listener unregistered before the controller is dropped, so
        // no pushes or timeouts arrive afterward. Clearing the media last notifies listeners.
        timer.stop()
        this.service?.setPlaybackListener(null)
        this.service = null
        this.device = null
        setMedia(null)
    }

    override fun onTimeout(scheduler: Timer, id: String) {
        val activeListeners = playbackListeners.getListeners().mapNotNull { listenerRef ->
            // never call isActive() with a dead reference
            listenerRef.get()?.takeIf { it.isActive() }
        }

        // With no active listener, the controller is not even queried.
        if (activeListeners.isEmpty()) {
            return
        }

        val playbackInfo = getPlaybackInfo()
        // One snapshot of media and info is taken, so every active listener gets the same values.
        val media = media

        activeListeners.forEach { listener ->
            listener.onMediaChanged(media, this)
            playbackInfo?.let {
                listener.onPlaybackInfoUpdated(it, this)
            }
        }
    }

    interface LanguageListener {
        fun onLanguageSettingsChanged(languageSettings: TrackSettings)
    }

    interface VolumeListener {
        fun onMuteChanged(muted: Boolean)
    }

    interface PlaybackListener {
        fun isActive(): Boolean
        fun onMediaChanged(media: MediaItem?, playback: PlaybackController)
        fun onPlaybackEnded(lastInfo: PlaybackInfo?, playback: PlaybackController)
        fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: PlaybackController)
    }

    companion object {
        val TAG = PlaybackController::class.java.simpleName
    }
}
