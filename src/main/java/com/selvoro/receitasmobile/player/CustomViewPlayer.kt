package com.selvoro.receitasmobile.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import systembars.setImmersiveModeWindow
import systembars.showSystemBarsWindow
import com.selvoro.receitasmobile.player.model.PlayerOptionsBuilder
import com.selvoro.video.player.Player
import com.selvoro.video.player.base.PlayerEvent
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.PluginEntry
import java.util.concurrent.TimeUnit

class CustomViewPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        private const val INSTANCE_STATE_IS_PLAYING = "INSTANCE_STATE_IS_PLAYING"
        private const val INSTANCE_STATE_IS_PAUSED = "INSTANCE_STATE_IS_PAUSED"
        private const val INSTANCE_STATE_IS_STOPPED = "INSTANCE_STATE_IS_STOPPED"
        private const val INSTANCE_STATE_IS_AUTO_ROTATION_ENABLED = "INSTANCE_STATE_IS_AUTO_ROTATION_ENABLED"

        /**
         * Lives in the companion, so it is shared by every instance, mirroring the process-wide
         * Loader registry.
         */
        @JvmField
        var registeredPlugins: MutableList<PluginEntry> = mutableListOf()

    }

    lateinit var player: Player
        private set

    private var eventIds: MutableList<String> = mutableListOf()

    private var fragmentManager: FragmentManager? = null

    private var fragmentTag: String? = null

    private var listener: PlayerEventListener? = null

    private var orientationListener: OrientationEventListener? = null

    private var playerConfiguration: PlayerOptionsBuilder? = null

    private var playbacks: MutableList<PlaybackEntry> = mutableListOf()

    private val activityContext: AppCompatActivity?
        get() = context as? AppCompatActivity

    private var autoRotationEnabled = true

    private var paused: Boolean = false

    internal var pictureModeChanged = false

    internal var playing: Boolean = false

    private var rotateToFullScreenEnabled = true

    var sourceId: String? = null
        internal set

    private var stopped: Boolean = false

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.CustomViewPlayer, defStyleAttr, 0
        )
        // When a tag is given, the player fragment goes into that fragment's child manager. If no
        // fragment has that tag, fragmentManager stays null and attach/detach do nothing.
        fragmentTag =
            attributes.getString(R.styleable.CustomViewPlayer_cvp_fragment_tag)
        attributes.recycle()
        activityContext?.let { activity ->
            fragmentManager =
                if (fragmentTag == null) {
                    activity.supportFragmentManager
                } else {
                    activity.supportFragmentManager.findFragmentByTag(fragmentTag)?.childFragmentManager
                }
        }
    }

    private fun enableOrientationListener() {
        orientationListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            private fun isNearAngle(angle: Int, degree: Int) =
                (angle > (degree - 45) && angle < (degree + 45))

            override fun onOrientationChanged(angle: Int) {
                if (isAutoRotateEnabled().not()) return

                val lockedPortrait =
                    activityContext?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val sideways = isNearAngle(angle, 90) || isNearAngle(angle, 270)
                val upright = angle >= 0 && (isNearAngle(angle, 0) || isNearAngle(angle, 360))

                // A portrait lock is kept while the device is held sideways and lifted once it is
                // held upright again.
                if ((sideways && lockedPortrait.not()) || (upright && lockedPortrait)) {
                    if (this@CustomViewPlayer.visibility == VISIBLE) {
                        // Switching back to USER lifts the fixed orientation requested by
                        // enterFullscreen/exitFullscreen. This happens only while the view is
                        // visible, so a hidden player never unlocks rotation.
                        activityContext?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            }
        }
        orientationListener?.enable()
    }

    /**
     * Sets the listener that receives the player events
     *
     * @param listener an PlayerEventListener to be notified about the player events
     */
    fun setListener(listener: PlayerEventListener) = apply {
        this.listener = listener
    }

    override fun onSaveInstanceState(): Bundle =
        Bundle().apply {
            // The framework's view state is nested under its own key, so that
            // onRestoreInstanceState can hand super exactly the Parcelable it produced.
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putBoolean(INSTANCE_STATE_IS_PLAYING, playing)
            putBoolean(INSTANCE_STATE_IS_PAUSED, paused)
            putBoolean(INSTANCE_STATE_IS_STOPPED, stopped)
            putBoolean(INSTANCE_STATE_IS_AUTO_ROTATION_ENABLED, autoRotationEnabled)
        }

    /**
     * Pause the playback. If it's not in picture in picture mode.
     *
     * @return true if it's going to pause, false otherwise.
     */
    fun pause(): Boolean = if (paused.not() && isInPictureInPictureMode().not()) {
        player.pause()
        setPausedState()
        true
    } else {
        false
    }

    /**
     * Play the playback if it's not already playing and a source is set.
     *
     * @return true if it's going to play, false otherwise.
     */
    fun play(): Boolean = if (playing.not() && sourceId.isNullOrEmpty().not()) {
        visibility = VISIBLE
        ensurePlayerFragment()
        player.play()
        setPlayingState()
        true
    } else {
        false
    }

    /**
     * Register the plugins in the player plugin system
     *
     * @param plugins [PluginEntry] the plugins to be added
     *
     * @return the list of added plugins
     */
    fun registerPlugins(plugins: List<PluginEntry>): List<PluginEntry> {
        val pluginsToBeRegistered = plugins.filter {
                aPlugin -> registeredPlugins.any{ it.name == aPlugin.name }.not()
        }

        pluginsToBeRegistered.forEach {
            Loader.register(it)
            registeredPlugins.add(it)
        }
        return pluginsToBeRegistered
    }

    /**
     * Request to Exit player playback
     */
    private fun requestExitPlayer() {
        listener?.onPause()
    }

    /**
     * Enter playback in fullscreen mode
     */
    fun enterFullscreen(requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
        // pictureModeChanged is consumed here and then cleared, so it affects only one
        // immersive-mode call.
        setImmersiveModeWindow(activityContext?.window, pictureModeChanged)

        // With rotation enabled, only the orientation is requested. The fullscreen callbacks then
        // run from onConfigurationChanged once the landscape configuration arrives.
        if (rotateToFullScreenEnabled) {
            activityContext?.requestedOrientation = requestedOrientation
        } else {
            onEnterFullscreen()
        }

        if (pictureModeChanged) {
            pictureModeChanged = false
        }
    }

    /**
     * Exit playback from fullscreen mode
     */
    fun exitFullscreen(
        requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    ) {
        showSystemBarsWindow(activityContext?.window)

        if (rotateToFullScreenEnabled) {
            activityContext?.requestedOrientation = requestedOrientation
        } else {
            onExitFullscreen()
        }
    }

    private fun ensurePlayerFragment() {
        // The player fragment is added with this view's id as its container, so lookup by the same
        // id finds it.
        if (fragmentManager?.findFragmentById(id) == null) {
            attachPlayerFragment()
        }
    }

    /**
     * Enable or disable rotating the player view into fullscreen when entering fullscreen mode.
     *
     * @param enabled do this view rotate the screen when entering/exiting fullscreen mode
     */
    fun setRotateToFullScreenEnabled(enabled: Boolean) {
        rotateToFullScreenEnabled = enabled
    }

    /**
     * Stop the playback
     *
     * @return true if it's going to stop, false otherwise.
     */
    fun stop(): Boolean = if (stopped.not() && isInPictureInPictureMode().not()) {
        // Refuses while in picture-in-picture, like pause().
        player.stop()
        setStoppedState()
        true
    } else {
        false
    }

    private fun unbindEvents() {
        with(player) {
            // The ids are cleared after calling off, so a second unbind removes nothing twice.
            eventIds.forEach { off(it) }
            eventIds.clear()
        }
    }

    private fun unregisterPlaybacks() {
        playbacks.forEach { Loader.unregisterPlayback(it.name) }
        playbacks.clear()
    }

    /**
     * Unregister the registered plugins that are not in the given list
     *
     * @param plugins [PluginEntry] the plugins to be kept
     *
     * @return the list of removed plugins
     */
    fun unregisterPlugins(plugins: List<PluginEntry>): List<PluginEntry> {
        val pluginsToBeRemoved = registeredPlugins.filter {
            aPlugin -> plugins.any { it.name == aPlugin.name }.not()
        }

        pluginsToBeRemoved.forEach {
            Loader.unregisterPlugin(it.name)
        }

        // The removed plugins are dropped from the shared list only after Loader has unregistered
        // each by name.
        registeredPlugins.removeAll(pluginsToBeRemoved)
        return pluginsToBeRemoved
    }

    /**
     * Each state setter leaves exactly one of paused, stopped and playing true. Before the first
     * call all three are false.
     */
    private fun setPausedState() {
        paused = true
        stopped = false
        playing = false
    }

    private fun setPlayingState() {
        paused = false
        stopped = false
        playing = true
    }

    private fun setStoppedState() {
        paused = false
        stopped = true
        playing = false
    }

    /**
     * Add playback plugins
     *
     * @param plugins the plugins to be registered
     */
    fun addPlugins(vararg plugins: PluginEntry) = apply {
        // Unregistering first drops every registered plugin whose name is not in this list.
        // Registering then adds only names not already present. An entry whose name is already
        // registered is kept as-is, not replaced.
        unregisterPlugins(plugins.asList())
        registerPlugins(plugins.asList())
    }

    private fun bindEvents() {
        with(player) {
            eventIds.add(
                on(PlayerEvent.WILL_PLAY_AD.value) {
                    stopped = false
                    listener?.onResume()
                }
            )

            eventIds.add(
                on(PlayerEvent.PLAYING_AD.value) {
                    stopped = false
                    listener?.onStart()
                }
            )

            eventIds.add(
                on(PlayerEvent.DID_PAUSE_AD.value) {
                    listener?.onStart()
                }
            )

            eventIds.add(on(Event.READY.value) {
                listener?.onBuffering()
            })

            eventIds.add(on(Event.STALLING.value) {
                listener?.onBuffering()
            })

            // pause() returns without acting when already paused or in picture-in-picture. The
            // explicit setPausedState still marks the view paused in those cases.
            eventIds.add(on(Event.PLAYING.value) {
                listener?.onMute()
                if (listener?.isPlaying() == true) {
                    pause()
                    setPausedState()
                } else {
                    setPlayingState()
                }
            })

            eventIds.add(on(Event.DID_PAUSE.value) {
                setPausedState()
            })

            eventIds.add(on(Event.DID_STOP.value) {
                setStoppedState()
            })

            eventIds.add(on(Event.REQUEST_FULLSCREEN.value) {
                // When rotation to fullscreen is disabled, onEnterFullscreen also calls onStop, so
                // the listener receives it twice.
                listener?.onStop()
                enterFullscreen()
            })

            eventIds.add(on(Event.EXIT_FULLSCREEN.value) {
                exitFullscreen()
            })

            eventIds.add(on(PlayerEvent.REQUEST_EXIT_PLAYER.value) {
                requestExitPlayer()
            })

            eventIds.add(on(PlayerEvent.DID_COMPLETE_ALL_ADS.value) {
                listener?.onReady()
            })

            eventIds.add(on(Event.DID_COMPLETE.value) {
                listener?.onComplete()
            })

            eventIds.add(on(Event.DID_UPDATE_POSITION.value) {
                // "time" is in seconds and toLong truncates, so 12.7 becomes 12000 ms. A missing
                // bundle or key reports 0.
                listener?.onSeek(
                    TimeUnit.SECONDS.toMillis(it?.getDouble("time")?.toLong() ?: 0)
                )
            })

            eventIds.add(on(Event.DID_SEEK.value) {
                listener?.onPrepare()
            })
        }
    }

    /**
     * @param playerConfiguration to define some playback settings: ['PlayerConfiguration']
     */
    fun configure(playerConfiguration: PlayerOptionsBuilder): CustomViewPlayer = apply {
        this.playerConfiguration = playerConfiguration
        sourceId = playerConfiguration.source

        // sourceId is updated even on this early return. When the listener reports playing,
        // configuration proceeds even with an empty source.
        if (listener?.isPlaying() != true && playerConfiguration.source.isNullOrEmpty()) {
            return this
        }

        setPlayingState()

        // The fragment must be attached before the player is stopped and reconfigured. stop() runs
        // first so the new Options replace a halted playback.
        ensurePlayerFragment()
        player.stop()
        player.configure(
            Options(playerConfiguration.source, playerConfiguration.mimeType, playerConfiguration.options)
        )
    }

    /**
     * Detach the player fragment from the lifecycle.
     */
    private fun detachPlayerFragment() {
        fragmentManager?.beginTransaction()
            ?.remove(player)
            ?.commit()
    }


    /**
     * Releases all resources and finishes all tasks associated with a global runner.
     *
     * Follow these steps so that won't happen memory leaks, security holes, or other weirdnesses:
     * - unbindEvents()
     * - player stop()
     * - unregisterPlaybacks()
     */
    fun release() {
        // The sensor listener is disabled first, so a late callback cannot change the activity
        // orientation during teardown.
        orientationListener?.disable()
        orientationListener = null

        detachPlayerFragment()
        player.apply {
            // Events are unbound before the stop, so DID_STOP no longer reaches setStoppedState
            // and the flags keep their previous values.
            unbindEvents()
            stop()
            onDestroyView()
        }

        unregisterPlaybacks()
        playerConfiguration?.reset()
        // This undoes the FLAG_SECURE added in onFinishInflate.
        activityContext?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Disable and exit fullscreen mode
     */
    fun disableFullscreen() {
        // This only sets the player flag. The window's system bars are not touched here.
        player.fullscreen = false
    }

    /**
     * Callback that is going to be called every time the runner is not in fullscreen mode anymore
     */
    private fun onExitFullscreen() {
        showSystemBarsWindow(activityContext?.window)

        disableFullscreen()
        listener?.onSkip()
    }

    /**
     * Detect orientation changes and callback to enter or exit fullscreen mode
     *
     * @param newConfig is the new configuration of the current context / activity
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape, including undefined, is treated as leaving
        // fullscreen.
        if (isInPictureInPictureMode().not() && autoRotationEnabled && rotateToFullScreenEnabled) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onEnterFullscreen()
            } else {
                onExitFullscreen()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating into a non-AppCompatActivity context fails here, before any fragment work.
        activityContext ?: throw Exception(
            "The context must be an AppCompatActivity's reference!"
        )

        activityContext?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // The lateinit player must exist before bindEvents and attachPlayerFragment, since both
        // use it.
        player = Player()
        bindEvents()
        attachPlayerFragment()
        enableOrientationListener()
    }

    /**
     * Callback called when we need restore the state of the view
     *
     * @param state is the saved state of the view to be restored
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast relies on onSaveInstanceState always returning a Bundle. The flags are read
        // back first, and the framework's own nested state is then unwrapped and passed to super.
        val savedState = state as Bundle
        playing = savedState.getBoolean(INSTANCE_STATE_IS_PLAYING)
        paused = savedState.getBoolean(INSTANCE_STATE_IS_PAUSED)
        stopped = savedState.getBoolean(INSTANCE_STATE_IS_STOPPED)
        autoRotationEnabled = savedState.getBoolean(INSTANCE_STATE_IS_AUTO_ROTATION_ENABLED)

        super.onRestoreInstanceState(
            savedState.getParcelable<Parcelable>(INSTANCE_STATE_KEY)
        )
    }

    /**
     * Callback that is going to be called every time the runner enters fullscreen mode
     */
    private fun onEnterFullscreen() {
        setImmersiveModeWindow(activityContext?.window, pictureModeChanged)

        player.fullscreen = true
        listener?.onStop()

        if (pictureModeChanged) {
            pictureModeChanged = false
        }
    }

    /**
     * Detect whether the window is gaining focus or not
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Each focus gain while fullscreen reapplies the immersive window and calls
        // listener.onStop again.
        if (hasWindowFocus && isFullscreen()) onEnterFullscreen()
    }

    /**
     * Enable and enter fullscreen mode
     */
    fun enableFullscreen() {
        player.fullscreen = true
    }

    /**
     * Enter playback in picture in picture mode
     */
    fun enterPictureInPicture() {
        player.enterPictureInPictureMode()
    }

    /** Enters picture in picture, marking the next immersive-mode call as coming from it. */
    fun enableInPictureInPicture() {
        pictureModeChanged = true
        enterPictureInPicture()
    }

    /** Hides or shows the media controls. */
    fun hideControls() = player.core?.trigger(InternalEvent.WILL_HIDE_MEDIA_CONTROL.value)

    fun showControls() = player.core?.trigger(InternalEvent.WILL_SHOW_MEDIA_CONTROL.value)

    /** @return true once a video is loaded and has not failed */
    fun isReady() = player.state != io.meltaria.player.Player.State.NONE && player.state != io.meltaria.player.Player.State.ERROR

    private fun attachPlayerFragment() {
        fragmentManager?.beginTransaction()
            ?.add(id, player)
            ?.commit()
    }

    private fun isAutoRotateEnabled(): Boolean {
        // A missing system setting defaults to 0, which counts as off. Both the system toggle and
        // autoRotationEnabled must allow rotation.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0
        ) == 1 && autoRotationEnabled
    }

    /**
     * @return true if in fullscreen, false otherwise
     */
    fun isFullscreen() = player.fullscreen

    /**
     * @return true if in picture in picture mode, false otherwise
     */
    fun isInPictureInPictureMode() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activityContext?.isInPictureInPictureMode == true

    /**
     * @return true if player it's paused, false otherwise.
     */
    fun isPaused(): Boolean {
        return paused
    }

    /**
     * @return true if player it's playing, false otherwise.
     */
    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * @return true if player stopped, false otherwise.
     */
    fun isStopped(): Boolean {
        return stopped
    }

    /**
     * @return current playback time in milliseconds if exists or null otherwise
     */
    fun getPositionMillis(): Int? =
        player.position.takeIf { !it.isNaN() }?.let { TimeUnit.SECONDS.toMillis(it.toLong()).toInt() }
}
