/*
 * Drives playback through the RemoteMediaClient of the current Cast session and turns its status
 * updates into PlaybackListener callbacks. Call onSessionStarted first: it clears the cached
 * state, hooks up the error receiver, moves the status callback to the new client and asks for a
 * fresh status. Each status update caches the stream position and MediaStatus, then
 * onMediaStatusChanged reports player-state changes and track-setting changes. Commands act on
 * whichever client is current and do nothing while there is none.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import app.cast2.CastService
import app.cast2.PlaybackListener
import logging.Logger
import app.media.Language
import app.media.MediaItem
import app.models.TrackSelection
import app.media.TrackSettings
import cast.media.CastMediaMapper
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.Date
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.threading.BackgroundExecutor
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerHolder
import tv.com.selvoro.globocastsdk.core.models.CastError

class GoogleCastPlayback(private val service: CastService) : ListenerHolder<PlaybackListener>(), CastService.PlayerController, CastErrorReceiver.ErrorListener{
    /**
     * This is the player state last reported to the listener, so callbacks fire only on a change.
     * It is null after reset, so the first status of a session always counts as a change.
     */
    private var lastPlayerState : Int? = null
    private var castSession : CastSession?
        get() = pull<CastSession>("castSession")
        set(value) {
            push("castSession", value)
        }
    /**
     * The getter reads the old client. Because of that, the unregister call must run before push,
     * or it would unregister from the new client instead.
     */
    private var remoteMediaClient : RemoteMediaClient?
        get() = pull<RemoteMediaClient>("remoteMediaClient")
        set(value) {
            // Move the status callback from the previous client to the new one
            remoteMediaClient?.unregisterCallback(mediaClientCallback)
            push("remoteMediaClient", value)
            value?.registerCallback(mediaClientCallback)
        }

    private var volume : Double? = null
    private var mute : Boolean = false
    /**
     * These are the last track settings sent to the listener, used to skip duplicate
     * notifications.
     */
    private var settings : TrackSettings? = null
    private var lastPosition : Long? = null
    private var mediaStatus : MediaStatus? = null
    /**
     * Forwards authorization errors from the session's receiver to onError below.
     */
    private var sessionReceiver = CastErrorReceiver(this)


    /**
     * The position and status are cached here so that getPlaybackInfo and getCurrentMedia can
     * answer at once, without waiting for the device.
     */
    private val mediaClientCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            super.onStatusUpdated()

            lastPosition = remoteMediaClient?.approximateStreamPosition
            mediaStatus = remoteMediaClient?.mediaStatus
            onMediaStatusChanged(mediaStatus)
        }
    }

    /**
     * This clears the per-session caches. The cached mute flag is kept.
     */
    private fun reset(){
        lastPlayerState = null
        volume = null
        settings = null
        lastPosition = null
        mediaStatus = null
    }


    /**
     * Order matters: reset runs before the new session is stored, and the client is assigned
     * before requestStatus, so the requested status reaches the freshly registered callback.
     */
    fun onSessionStarted(session: CastSession){
        reset()

        castSession = session
        sessionReceiver.attachSession(session)
        remoteMediaClient = castSession?.remoteMediaClient
        requestStatus()
    }

    fun createAndPlay(media: MediaItem) {
        val request = CastMediaMapper.toMediaLoadRequest(media)

        try {
            // With no client, nothing is loaded. Load exceptions are logged and not thrown to the
            // caller.
            remoteMediaClient?.load(request)
        } catch (e: Throwable) {
            Logger.instance().log("Google.createAndPlay", e.message ?: "Error when load media")
        }
    }

    private fun toMedia(mediaStatus: MediaStatus?): MediaItem? {
        return CastMediaMapper.mapMediaInfo(mediaStatus)
    }

    private fun runOnThread(block: () -> Unit) {
        BackgroundExecutor.instance().execute(block)
    }

    private fun runOnMainThread(block: () -> Unit) {
        BackgroundExecutor.instance().executeOnMainThread(block)
    }

    private fun onMediaStatusChanged(status: MediaStatus?) {
        if (status == null) {
            return
        }

        // For example, PLAYING to IDLE fires onPlayerReady. Any other change, such as BUFFERING to
        // PLAYING, sends playback info, or an UNKNOWN info when the mapping returns null.
        if (status.playerState != lastPlayerState) {
            // Playback went from playing to idle
            if (status.playerState == MediaStatus.PLAYER_STATE_IDLE && lastPlayerState == MediaStatus.PLAYER_STATE_PLAYING) {
                listener?.onPlayerReady(this)
            } else {
                listener?.onPlaybackInfo(toPlaybackInfo(status) ?: PlaybackInfo(PlaybackInfo.State.UNKNOWN, null, null))
            }

            lastPlayerState = status.playerState
        }

        // Track mapping runs off the main thread. Only non-null settings that differ from the
        // cached ones are stored and reported, and the listener is called back on the main thread.
        runOnThread {
            val newSettings = CastMediaMapper.mapMediaTracks(mediaStatus = status)

            if (newSettings != null && newSettings != settings) {
                settings = newSettings

                runOnMainThread {
                    listener?.onLanguageSettingsChanged(newSettings)
                }
            }
        }
    }

    private fun toPlaybackInfo(mediaStatus: MediaStatus?): PlaybackInfo? {
        // Uses the position cached at the last status update or status request.
        return CastMediaMapper.createPlaybackInfo(mediaStatus, lastPosition)
    }

    fun requestStatus() {
        Logger.instance().log("GoogleRequestStatus", Date().time.toString())
        // Reads the position and sends the request on the main thread. The answer arrives later
        // through onStatusUpdated.
        runOnMainThread {
            lastPosition = remoteMediaClient?.approximateStreamPosition
            remoteMediaClient?.requestStatus()
        }
    }

    override fun setPlaybackListener(listener: PlaybackListener?) {
        this.listener = listener
    }

    override fun selectLanguage(language: Language) {
        val mediaStatus = remoteMediaClient?.mediaStatus
        val trackIds = CastMediaMapper.buildTrackIdsForLanguage(mediaStatus, language)

        // A null result means no matching tracks, so the active tracks are left unchanged.
        if (trackIds != null) {
            remoteMediaClient?.setActiveMediaTracks(trackIds)
        }
    }

    override fun setLanguage(language: Language?) {
        val mediaStatus = remoteMediaClient?.mediaStatus
        val trackIds = CastMediaMapper.buildTrackIdsOptionalLanguage(mediaStatus, language)

        if (trackIds != null) {
            remoteMediaClient?.setActiveMediaTracks(trackIds)
        }
    }

    override fun setVolume(newVolume: Float) {
    }

    override fun setMuted(mute: Boolean) {
    }

    override fun getCurrentMedia(): MediaItem? {
        // Built from the cached status, so it is null until the first status update of the
        // session.
        return toMedia(mediaStatus)
    }

    override fun requestVolume() {
        try {
            // Volume and mute are refreshed only when the device reports CAPABILITY_AUDIO_IN. Otherwise
            // the last cached values are reported.
            if (castSession?.castDevice?.hasCapability(CastDevice.CAPABILITY_AUDIO_IN) == true) {
                volume = castSession?.volume
                mute = castSession?.isMute ?: false
            }
            // This is also reached when the device lacks the capability. An exception thrown
            // earlier skips the callback.
            listener?.onVolumeChanged(getVolumeInfo())
        } catch (e: Throwable) {
            Logger.instance().log("Google.requestVolume", e.message ?: "Error when get volume state")
        }
    }

    override fun getVolumeInfo(): TrackSelection {
        // Volume stays null until it is read from a capable device.
        return TrackSelection(mute, volume?.toFloat())
    }

    override fun getLanguageSettings(): TrackSettings? {
        return settings
    }

    override fun setProgress(progress: Float) {
        val mediaStatus = remoteMediaClient?.mediaStatus
        val duration = toPlaybackInfo(mediaStatus)?.duration

        if (duration != null) {
            // The duration is multiplied by 1000, so it is treated as seconds. For example,
            // progress 0.25 with a duration of 600 gives 150000 ms. With no duration, no seek is
            // made.
            val progressInMillis = (progress * duration * 1000).toLong()
            val seekOptions = MediaSeekOptions.Builder()
                    .setPosition(progressInMillis)
                    .build()

            remoteMediaClient?.seek(seekOptions)
        }
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun loadMedia(media: MediaItem) {
        createAndPlay(media)
    }

    override fun stop() {
        remoteMediaClient?.stop()
    }

    override fun getPlaybackInfo(): PlaybackInfo? {
        // The request is posted asynchronously, so the value returned comes from the status cached
        // before this call.
        requestStatus()
        return toPlaybackInfo(mediaStatus)
    }

    override fun onError(error: CastError) {
        listener?.onError(error)
    }

    override fun seekTo(seconds: Int) {
        try {
            val seekOptions = CastMediaMapper.createSeekOptions(seconds, remoteMediaClient)

            // Null options skip the seek. Exceptions, including those from building the options,
            // are logged.
            if (seekOptions != null) {
                remoteMediaClient?.seek(seekOptions)
            }
        } catch (e: Throwable) {
            Logger.instance().log("Google.applySeconds", e.message ?: "Error when applySeconds")
        }
    }
}
