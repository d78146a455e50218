/*
 * Keeps a MediaSessionCompat in step with the core's active playback through ExoPlayer's
 * MediaSessionConnector. Core events for source loads, drawer, picture-in-picture, background, HUD
 * and option updates, and events from the active playback, set flags. After each change the
 * session's active state and enabled actions are recomputed from shouldSuppressSession. When the
 * playback signals DID_SETUP_PLAYER, a connector with a queue navigator, custom action providers
 * and a SessionPlayer is attached, and an error detaches it again. Playback listeners are dropped
 * and re-added whenever the active playback changes, so one playback at a time drives the session.
 */
package com.selvoro.video.player.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerEvent
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.isChromeless
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin
import com.selvoro.video.player.base.InternalEvent as PlayerInternalEvent

class MediaSessionPlugin(
    core: Core,
    val mediaSession: MediaSessionCompat = MediaSessionCompat(BaseObject.applicationContext, "MediaSession")
) : CorePlugin(core, name = "MediaSessionPlugin") {

    companion object {
        /**
         * Plugin registration: the factory builds the plugin with the default session created from
         * the application context.
         */
        val entry = PluginEntry.Core("MediaSessionPlugin") { core -> MediaSessionPlugin(core) }
    }

    private var sessionPlayer: SessionPlayer? = null
    private var connector: MediaSessionConnector? = null
    private var queueNavigator: MediaSessionQueueNavigator? = null
    private var videoInfo: PlayerVideoInfo? = null
    private var previousActionProvider: QuickSeekActionProvider? = null
    private var nextActionProvider: NextActionProvider? = null
    /**
     * Flags set by core and playback events; each one feeds shouldSuppressSession.
     */
    private var drawerShown: Boolean = false
    private var adPlaying: Boolean = false
    private var inBackground: Boolean = false
    private var amazonHudShown: Boolean = false
    /**
     * Ids of the listeners on the current playback, kept so bindPlaybackEvents can remove them
     * before binding the next playback.
     */
    private val listenerIds = ArrayList<String>()
    /**
     * Set true by the playback's READY event and reset on each source load; it reaches the player
     * and providers only through setPlayerReady.
     */
    private var ready: Boolean = false

    init {
        // Each new source starts not ready, and that state is pushed to the session player and
        // providers and the session's playback state is refreshed right away.
        listenTo(core, InternalEvent.WILL_LOAD_SOURCE.value) {
            ready = false
            setPlayerReady()
            invalidatePlaybackState()
        }
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            bindPlaybackEvents()
        }
        listenTo(core, InternalEvent.DID_UPDATE_OPTIONS.value) {
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, PlayerInternalEvent.WILL_SHOW_DRAWER.value) {
            drawerShown = true
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, PlayerInternalEvent.DID_HIDE_DRAWER.value) {
            drawerShown = false
            updateActiveState()
            updateEnabledActions()
        }
        // A second listener on the same event hands the session token to other components through
        // a core event, under the key mediaSessionToken.
        listenTo(core, InternalEvent.WILL_LOAD_SOURCE.value) {
            val bundle = bundleOf("mediaSessionToken" to mediaSession.sessionToken)
            core.trigger(PlayerInternalEvent.MEDIA_SESSION_TOKEN.value, bundle)
        }
        listenTo(core, Event.DID_ENTER_PIP.value) {
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, Event.DID_EXIT_PIP.value) {
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, InternalEvent.DID_ENTER_BACKGROUND.value) {
            inBackground = true
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, InternalEvent.DID_ENTER_FOREGROUND.value) {
            inBackground = false
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, InternalEvent.DID_OPEN_AMAZON_HUD.value) {
            amazonHudShown = true
            updateActiveState()
            updateEnabledActions()
        }
        listenTo(core, InternalEvent.DID_CLOSE_AMAZON_HUD.value) {
            amazonHudShown = false
            updateActiveState()
            updateEnabledActions()
        }
    }

    /**
     * The connector is detached and the session deactivated before the session itself is released.
     */
    override fun destroy() {
        super.destroy()
        releaseSession()
        mediaSession.release()
    }

    /**
     * Because connector becomes null here, the next setupConnector builds a fresh connector and
     * queue navigator.
     */
    private fun releaseSession() {
        mediaSession.setActive(false)
        connector?.setPlayer(null)
        connector?.setQueueNavigator(null)
        connector = null
        queueNavigator = null
        previousActionProvider = null
        nextActionProvider = null
    }

    private fun canSeek(): Boolean {
        // False when there is no active playback.
        return core.activePlayback?.canSeek ?: false
    }

    private val currentOptions: Options
        get() = core.options

    private fun bindPlaybackEvents() {
        // Without an active playback the previous listeners stay in place.
        val playback = core.activePlayback ?: return
        // Old listeners are removed first so a replaced playback cannot keep changing the flags or
        // the session.
        listenerIds.forEach { stopListening(it) }
        listenerIds.clear()
        listenerIds.add(listenTo(playback, PlayerInternalEvent.DID_LOAD_RESOURCE.value) {
            updateVideoInfo(it)
        })
        listenerIds.add(listenTo(playback, PlayerInternalEvent.DID_SETUP_PLAYER.value) {
            setupSession()
        })
        listenerIds.add(
            listenTo(playback, PlayerInternalEvent.WILL_RELEASE_PLAYER.value) {
                invalidatePlaybackState()
            }
        )
        listenerIds.add(listenTo(playback, PlayerEvent.DFP_DID_PAUSE_CONTENT.value) {
            adPlaying = true
            updateActiveState()
            updateEnabledActions()
        })
        listenerIds.add(listenTo(playback, PlayerEvent.DFP_DID_RESUME_CONTENT.value) {
            adPlaying = false
            updateActiveState()
            updateEnabledActions()
        })
        listenerIds.add(listenTo(playback, Event.PLAYING.value) {
            // The playback-state refresh is delayed rather than run now; the ready flag set by
            // READY is pushed to the player and providers here.
            invalidatePlaybackStateSlowly()
            updateEnabledActions()
            setPlayerReady()
        })
        listenerIds.add(listenTo(playback, Event.ERROR.value) {
            // An error tears the connector down; it is rebuilt on the next DID_SETUP_PLAYER.
            releaseSession()
        })
        listenerIds.add(listenTo(playback, Event.READY.value) {
            ready = true
        })
    }

    private fun setupSession() {
        updateActiveState()
        setupConnector()
    }

    private fun setPlayerReady() {
        // Each target is optional, so a call before setupConnector has run reaches only what
        // already exists.
        sessionPlayer?.setReady(ready)
        previousActionProvider?.isReady = ready
        nextActionProvider?.setReady(ready)
    }

    private fun invalidatePlaybackState() {
        connector?.invalidateMediaSessionPlaybackState()
    }

    /**
     * Each call posts its own delayed callback on the main thread, and nothing cancels earlier
     * ones; the callback does nothing if the connector is gone by then.
     */
    private fun invalidatePlaybackStateSlowly() {
        Handler(Looper.getMainLooper()).postDelayed({
            invalidatePlaybackState()
        }, 500L)
    }

    private fun updateActiveState() {
        if (shouldSuppressSession()) {
            mediaSession.isActive = false
        } else {
            mediaSession.isActive = true
        }
    }

    private fun updateEnabledActions() {
        connector?.setEnabledPlaybackActions(currentPlaybackActions())
    }

    /**
     * Bit mask for the connector: 0 disables every action while suppressed. Otherwise stop, pause,
     * play and play/pause are enabled, and seek-to is added only when the active playback can
     * seek, so a playback whose canSeek is false gets the four base actions.
     */
    private fun currentPlaybackActions(): Long {
        if (shouldSuppressSession()) return 0

        val actions = PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE
        return if (canSeek()) {
            actions or PlaybackStateCompat.ACTION_SEEK_TO
        } else {
            actions
        }
    }

    /**
     * Returns without change if there is no active playback or the resolver finds no player for
     * it. The connector and queue navigator are created once and reused, while the action
     * providers and SessionPlayer are new on each call and receive the ready flag only at a later
     * setPlayerReady.
     */
    private fun setupConnector() {
        val playback = this.core.activePlayback ?: return
        val player = PlaybackPlayerResolver.resolve(playback) ?: return

        if (connector == null) {
            connector = MediaSessionConnector(mediaSession)
            queueNavigator = MediaSessionQueueNavigator(core, mediaSession)
        }

        // Passes the latest info from DID_LOAD_RESOURCE; info arriving after this call reaches the
        // navigator only on the next setup.
        queueNavigator?.setVideoInfo(videoInfo)

        if (!PlatformUtils.isTv()) {
            val shouldEnablePreviousAction = currentOptions[PlayerOption.ENABLE_ACTION_SKIP_TO_PREVIOUS.value] == true
            val shouldEnableNextAction = currentOptions[PlayerOption.ENABLE_ACTION_SKIP_TO_NEXT.value] == true
            val previousActionCustomProvider = QuickSeekActionProvider(core)
            val nextActionCustomProvider = NextActionProvider(core)

            // Provider order follows the two options: exactly one enabled, e.g. previous true and
            // next false, puts the quick-seek provider first; both enabled or both disabled puts
            // the next provider first.
            if (shouldEnablePreviousAction xor shouldEnableNextAction) {
                connector?.setCustomActionProviders(previousActionCustomProvider, nextActionCustomProvider)
            } else {
                connector?.setCustomActionProviders(nextActionCustomProvider, previousActionCustomProvider)
            }

            previousActionProvider = previousActionCustomProvider
            nextActionProvider = nextActionCustomProvider
        }

        val sessionPlayer = SessionPlayer(core, player)
        connector?.apply {
            setQueueNavigator(queueNavigator)
            setPlayer(sessionPlayer)
            // This is the plugin's own updateEnabledActions, which reaches the connector through
            // the field set above.
            updateEnabledActions()
        }
        this.sessionPlayer = sessionPlayer
    }

    private val isChromeless: Boolean
        get() = core.options.isChromeless()

    /**
     * On TV, background, the open drawer or a playing ad each suppress the session. Off TV,
     * background suppresses only when getDisableBackgroundPlayback is true for the current
     * options. Chromeless mode or an open Amazon HUD suppress on every platform. E.g. a non-TV
     * device going to background with that option false keeps the session active.
     */
    private fun shouldSuppressSession(): Boolean {
        return (inBackground && !PlatformUtils.isTv() && ActivityResolver.getDisableBackgroundPlayback(core.options) ||
            (inBackground && PlatformUtils.isTv()) ||
            (drawerShown && PlatformUtils.isTv()) ||
            (adPlaying && PlatformUtils.isTv()) ||
            isChromeless ||
            amazonHudShown)
    }

    private fun updateVideoInfo(bundle: Bundle?) {
        // A null bundle, or one without a videoInfo entry, keeps the previous value.
        bundle?.getParcelable<PlayerVideoInfo>("videoInfo")?.let {
            videoInfo = it
        }
    }
}
