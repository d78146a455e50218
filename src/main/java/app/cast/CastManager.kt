/*
 * Process-wide singleton that connects device discovery, connection handling, playback and
 * authentication, and relays their events to app-level session and media listeners. init stores
 * the service providers and the context and subscribes to the device list router. The first device
 * list change then creates the CastService instances and passes their connectors to discovery and
 * their device access to connection. A connect event from ConnectionManager starts a session by
 * attaching auth and the player. Device errors, service errors and disconnects stop the session by
 * detaching auth and releasing playback.
 */
package app.cast

import android.content.Context
import app.cast2.CastDevice2
import app.cast2.CastDeviceListener
import app.cast2.CastService
import app.cast2.CastServiceProvider
import app.login.network.RetrofitAuthenticationGateway
import app.media.ErrorInfo
import app.media.MediaItem
import app.media.TrackSettings
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import tv.com.selvoro.globocastsdk.view.router.DeviceListListener
import tv.com.selvoro.globocastsdk.view.router.ViewRouters
import java.lang.ref.WeakReference

object CastManager : CastDeviceListener, PlaybackController.PlaybackListener
     , DeviceListListener, PlaybackController.LanguageListener {

    private var appContext: WeakReference<Context>? = null

    private val discovery = DeviceDiscovery()

    private val connection = ConnectionManager()

    private val playback = PlaybackController()

    private val auth = AuthSession(
        RetrofitAuthenticationGateway()
    )


    private var routers: List<CastServiceProvider> = listOf()

    private var services: List<CastService> = listOf()


    private var sessionListeners = WeakListenerList<SessionListener>()
    private var mediaListeners = WeakListenerList<MediaListener>()

    interface MediaListener {
        fun onStateChanged(state: PlaybackInfo.State)

        fun onLanguageSettingsChanged(languageSettings: TrackSettings)

        fun onPlaybackEnded(lastInfo: PlaybackInfo?)
    }

    interface SessionListener {
        fun onDeviceConnected(device: CastDevice2)

        fun onPlaybackInfoChanged(lastInfo: PlaybackInfo?)

        fun onError(error: ErrorInfo)
    }

    // Registration happens when the object is first touched, so events from the connection and the
    // player reach this object even before init(...) is called.
    init {
        connection.addListener(this)
        playback.addPlaybackListener(this)
        playback.addLanguageListener(this)
    }

    fun addMediaListener(mediaListener: MediaListener) {
        mediaListeners.addListener(mediaListener)
    }

    fun removeMediaListener(mediaListener: MediaListener) {
        mediaListeners.removeListener(mediaListener)
    }

    fun addSessionListener(sessionListener: SessionListener) {
        sessionListeners.addListener(sessionListener)
    }

    fun startSession(device: CastDevice2, service: CastService) {
        // Auth is attached to the service's connection listener first, then the player is bound,
        // which starts the playback timer. Session listeners are told last, and any reference that
        // has been collected is skipped.
        auth.attachAuthenticator(service.getConnectionListener())
        playback.connectDevice(device, service.getPlayer())
        sessionListeners.getListeners().forEach {
            it.get()?.onDeviceConnected(device)
        }
    }

    override fun onDeviceError(device: CastDevice2, error: ErrorInfo) {
        // The session is stopped before listeners hear of the error, so by then playback has
        // already been released.
        stopSession()

        sessionListeners.getListeners().forEach {
            it.get()?.onError(error)
        }
    }

    // Media changes are not relayed to media listeners; callers read the current item through
    // getCurrentMedia.
    override fun onMediaChanged(media: MediaItem?, playback: PlaybackController) {
    }

    override fun onPlaybackEnded(
        lastInfo: PlaybackInfo?,
        playback: PlaybackController
    ) {
        mediaListeners.getListeners().forEach {
            it.get()?.onPlaybackEnded(lastInfo)
        }
    }

    fun setServices(services: List<CastService>) {
        this.services = services

        // Each service contributes its connector to discovery and its device access to connection,
        // taken from the same list.
        discovery.setServices(
            services.map {
                it.getConnector()
            }
        )

        connection.setServices(
            services.map {
                it.getDeviceAccess()
            }
        )
    }

    // Must run before the first device list change. Otherwise routers is still empty or appContext
    // is null, and onDeviceListChanged creates no services.
    fun init(services: List<CastServiceProvider>, context: WeakReference<Context>) {
        ViewRouters.requireInstance().deviceListRouter.addListener(this)

        this.routers = services
        this.appContext = context
    }

    override fun onDeviceListChanged() {
        // services are created once, on the first device list request
        if (this.services.isEmpty()) {
            // The context is held weakly. If it has been collected, creation is skipped, and
            // because services stays empty it is tried again on the next change.
            appContext?.get()?.let { context ->
                this.setServices(
                    routers.map {
                        it.createService(context)
                    }
                )
            }
        }
    }

    override fun onLanguageSettingsChanged(languageSettings: TrackSettings) {
        mediaListeners.getListeners().forEach {
            it.get()?.onLanguageSettingsChanged(languageSettings)
        }
    }

    fun stopSession() {
        auth.detachAuthenticator()
        playback.release()
    }

    fun getConnectedDevice(): CastDevice2? {
        return connection.getConnectedDevice()
    }

    fun isConnected(): Boolean {
        return getConnectedDevice() != null
    }

    fun getCurrentMedia(): MediaItem? {
        return playback.getMedia()
    }

    override fun onServiceError(
        device: CastDevice2?,
        service: CastService.DeviceAccess,
        error: ErrorInfo
    ) {
        // The info is read before stopSession because release drops the player controller, after
        // which getPlaybackInfo returns null.
        val mediaInfo = getPlaybackInfo()
        stopSession()
        sessionListeners.getListeners().forEach {
            it.get()?.onPlaybackInfoChanged(mediaInfo)
        }
    }

    override fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        // Same order as onServiceError: listeners get the last info seen before release, or null
        // if no player was bound.
        val mediaInfo = getPlaybackInfo()
        stopSession()
        sessionListeners.getListeners().forEach {
            it.get()?.onPlaybackInfoChanged(mediaInfo)
        }
    }


    fun getAuth(): AuthSession {
        return auth
    }

    fun getConnection(): ConnectionManager {
        return connection
    }

    fun getDiscovery(): DeviceDiscovery {
        return discovery
    }

    fun getPlayback(): PlaybackController {
        return playback
    }

    // Returning false makes PlaybackController's timer skip this object. Media listeners therefore
    // get state only from the player's own pushes through onPlaybackInfoUpdated.
    override fun isActive(): Boolean {
        return false
    }

    fun getPlaybackInfo(): PlaybackInfo? {
        return playback.getPlaybackInfo()
    }

    fun isSessionActive(): Boolean {
        // Needs both a connected device and a current item. A connected device whose media was
        // cleared by an IDLE update or by release counts as inactive.
        return isConnected() && getCurrentMedia() != null
    }

    override fun onPlaybackInfoUpdated(info: PlaybackInfo, playback: PlaybackController) {
        mediaListeners.getListeners().forEach {
            it.get()?.onStateChanged(info.state)
        }
    }
    
    override fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess) {
        // A connect event without a device starts no session.
        device ?: return
        // start a session with the first service that supports the device
        val newService = services.find {
            it.supportsDevice(device)
        }

        // If no service supports the device, no session starts, even though ConnectionManager
        // already records the device as connected.
        newService?.let {
            startSession(device, newService)
        }
    }



    }
