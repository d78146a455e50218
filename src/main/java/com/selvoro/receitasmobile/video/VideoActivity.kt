/*
 * Plays a single video on its own screen and acts as the listener for the player plugins and for
 * video navigation. onCreate copies the id, title and thumbnail extras into the view model, sets
 * up the toolbar, adds the plugins and builds the player options. The player is configured later,
 * inside a coroutine that first fetches the Welredor id for ad targeting. Selecting a cast device
 * pauses the local player and starts casting, and a later disconnect resumes local playback.
 * Several entry points try picture-in-picture, but it only starts on Android O or later, with no
 * cast connected and the local player playing. EventBus registration, the plugins and the screen
 * tracker are set up in onCreate and released in onDestroy.
 */
package com.selvoro.receitasmobile.video

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.cast2.CastDevice2
import com.chartbeat.androidsdk.Tracker
import com.selvoro.playkit.commons.isSmartPhone
import com.selvoro.playkit.commons.visible
import com.selvoro.receitasmobile.ad.AdKeys
import com.selvoro.receitasmobile.ad.AdManager
import com.selvoro.receitasmobile.ad.AdValues
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.comscore.ComscoreManager
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.selvoro.receitasmobile.core.utils.GoogleAnalyticsManager
import com.selvoro.receitasmobile.player.PlayerEventListener
import com.selvoro.receitasmobile.player.model.MediaRestriction
import com.selvoro.receitasmobile.player.model.PlayerOptionsBuilder
import com.selvoro.receitasmobile.player.plugins.PlayerBackPlugin
import com.selvoro.receitasmobile.player.plugins.PluginCast
import com.selvoro.receitasmobile.player.plugins.PluginCastBlockScreen
import com.selvoro.receitasmobile.player.plugins.PluginErrorDispatcher
import com.selvoro.receitasmobile.player.plugins.PluginPlayerError
import com.selvoro.receitasmobile.player.plugins.PluginShare
import com.selvoro.receitasmobile.player.plugins.PluginSubscription
import com.selvoro.receitasmobile.tracking.Dimensions
import com.selvoro.receitasmobile.tracking.PluginWelredor
import com.selvoro.receitasmobile.tracking.Screen
import com.selvoro.receitasmobile.tracking.ScreenTrackerHolder
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.tracking.normalizeText
import com.selvoro.receitasmobile.video.cast.CastActivity
import com.selvoro.video.player.base.PlayerMimeType
import com.google.gson.reflect.TypeToken
import databinding.ActivityVideoBinding
import events.ComstageVideo
import events.PictureInPictureClosedEvent
import events.PictureInPictureEvent
import analytics.tracking.TrackedScreen
import io.meltaria.player.Player
import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.plugin.Loader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.playlist.navigation.VideoNavigationListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import video.VideoViewModel
import java.util.UUID
import com.selvoro.receitasmobile.coreui.R as CoreUiR
import com.selvoro.receitasmobile.player.R as PlayerR

/**
 * Most plugin callbacks either end the screen, switch layout modes or hand playback to and from a
 * cast device. Several callbacks are left empty, so those events have no effect here.
 */
class VideoActivity :
    CastActivity(),
    PluginSubscription.Listener,
    PluginCast.Listener,
    PluginCastBlockScreen.Listener,
    PluginShare.Listener,
    PluginErrorDispatcher.Listener,
    PluginPlayerError.Listener,
    PlayerBackPlugin.Listener,
    VideoNavigationListener {

    /**
     * Holds the video id, title and thumbnail from the launching intent. Option building, casting
     * and the picture-in-picture event all read them back through the private getters.
     */
    private val playerViewModel: VideoViewModel by viewModel()
    private val screenName: String = VideoActivity::class.java.name
    /**
     * Generated once per activity instance and passed to both page-view tracking calls, so the
     * onPause and onDestroy reports share one session id.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Set on every onResume. onPause subtracts it from the current time to get the visible
     * duration, e.g. resumed at 10000 ms and paused at 25000 ms reports 15000.
     */
    private var resumeTime = 0L
    private var createTime = 0L
    /**
     * Updated by the player through onControlsVisibilityChanged. Back and home read it, and
     * picture-in-picture is only attempted while the controls are hidden.
     */
    private var controlsVisible = false

    private lateinit var binding: ActivityVideoBinding
    /**
     * Assigned in onCreate before setupPlayerView, because buildAnalyticsTags reads its isEnabled
     * flag while the options are built.
     */
    private lateinit var accessibilityManager: AccessibilityManager
    /**
     * Stays null until a device is chosen in onCastDeviceSelected. onCastDisconnected restarts
     * local playback only when it is set, and the cast button reuses it even when it is still
     * null.
     */
    private var castDevice: CastDevice2? = null

    /**
     * A subclass keeps the String type argument at runtime, which Gson needs to deserialize the
     * stored HSID in getHsid.
     */
    private class StringTypeToken : TypeToken<String>()

    override fun onErrorInfo(errorInfo: ErrorInfo) {}

    override fun onControlsVisibilityChanged(visible: Boolean) {
        controlsVisible = visible
    }

    fun isControlsVisible(): Boolean = controlsVisible

    /**
     * Close requests, a closed cast and back-plugin requests all end the screen directly. Cleanup
     * is left to onDestroy.
     */
    override fun onCloseRequested() {
        finish()
    }

    override fun onCastClosed() {
        finish()
    }

    override fun onBackRequested() {
        finish()
    }

    override fun onCastDeviceConnected(castDevice: CastDevice2) {}

    override fun onDismissVideo() {}

    /**
     * Fullscreen here only changes the layout: the toolbar and configuration button are hidden and
     * the player fills the parent's height.
     */
    override fun onFullscreenRequested() {
        setFullScreenMode(true)
    }

    /**
     * Reverses what enterPictureInPicture sets up. It announces that picture-in-picture closed,
     * shows the system bars and player controls again, and restores the normal layout.
     */
    override fun onSkip() {
        EventBus.getDefault().post(PictureInPictureClosedEvent())
        showSystemBars()
        setFullScreenMode(false)
    }

    override fun onCastDisconnected() {
        castStop()
        // A cast that ended gives the video back to the phone's player.
        castDevice?.let { binding.videoPlayerOoyalaView.play() }
    }

    /**
     * The local player is paused before casting starts, and the device is stored so that a
     * disconnect can give playback back to this screen.
     */
    override fun onCastDeviceSelected(castDevice: CastDevice2) {
        this.castDevice = castDevice
        binding.videoPlayerOoyalaView.pause()
        castToDevice(castDevice)
    }

    /**
     * Taps only matter while a cast session is connected. Otherwise they are ignored here.
     */
    override fun onPlayerTapped() {
        if (isCastConnected()) {
            showEvsaNia()
        }
    }

    override fun onVideoIdChanged(videoId: String) {}

    override fun onPrepare() {}

    /**
     * Both arguments are ignored, and the superclass always receives null for the activity and the
     * container.
     */
    override fun setupCastButton(context: FragmentActivity?, castButtonContainer: ViewGroup?) {
        super.setupCastButton(null, null)
    }

    /**
     * Only the player's custom cast button is handled, and it casts to the last selected device.
     */
    override fun onClick(view: View?) {
        if (view?.id == PlayerR.id.player_custom_view_cast_button_action) {
            castToDevice(castDevice)
        }
    }

    /**
     * finish only schedules the activity to close, so the player view is still there when
     * fullscreen is exited right afterwards.
     */
    override fun onComplete() {
        super.onComplete()
        finish()
        if (isPlayerReady() && binding.videoPlayerOoyalaView.isFullscreen()) {
            binding.videoPlayerOoyalaView.exitFullscreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister call in onDestroy, so TrackedScreen events reach this instance
        // only while it exists.
        EventBus.getDefault().register(this)
        binding = ActivityVideoBinding.inflate(
            layoutInflater,
        )
        setContentView(binding.root)
        createTime = System.currentTimeMillis()
        accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Must run before setupPlayerView, because buildPlayerConfiguration reads the video id,
        // title and thumbnail from the view model.
        readIntentExtras(intent)
        setupToolbar()
        setupPlayerPlugins()
        setupPlayerView()
        setupComscoreTitle(intent)

        // The configuration button is another way into picture-in-picture, under the same
        // conditions as the other entry points.
        binding.videoConfiguration.setOnClickListener { enterPictureInPicture() }

        ScreenTrackerHolder.getTracker().track(screenName)
    }

    private fun isPlayerReady(): Boolean = binding.videoPlayerOoyalaView.isReady()

    /**
     * A TrackedScreen event closes this screen only while the player is in fullscreen, and it is
     * ignored otherwise. It is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TrackedScreen) {
        if (binding.videoPlayerOoyalaView.isFullscreen()) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_video, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return

        // When the intent has no extras, each value is null. When extras exist but a key is
        // missing, the value is "".
        val videoId = intent.extras?.getString("id", "")
        val videoTitle = intent.extras?.getString("title", "")
        val videoThumb = intent.extras?.getString("thumb", "")

        with(binding) {
            val isVideoPlayerFullscreen = videoPlayerOoyalaView.isFullscreen()

            // && binds tighter than ||. The screen restarts whenever the player is not fullscreen,
            // or when a non-null id differs from the current one. Example: fullscreen with the
            // same id keeps the current screen, but fullscreen with a new id finishes it and opens
            // a fresh VideoActivity with the new extras.
            if (!isVideoPlayerFullscreen || videoId != playerViewModel.getVideoId() && videoId != null) {
                finish()
                startActivity(
                    Intent(this@VideoActivity, VideoActivity::class.java).apply {
                        putExtra("id", videoId)
                        putExtra("title", videoTitle)
                        putExtra("thumb", videoThumb)
                    },
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back tries picture-in-picture only while the video plays with its controls hidden. If
        // enterPictureInPicture then declines, for example below Android O or while casting, this
        // press leaves the screen as it is.
        if (binding.videoPlayerOoyalaView.player.state == Player.State.PLAYING && !isControlsVisible()) {
            enterPictureInPicture()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home follows the same rule as back. The close menu item always finishes, and the
                // superclass result is returned in every case.
                if (binding.videoPlayerOoyalaView.player.state == Player.State.PLAYING && !isControlsVisible()) {
                    enterPictureInPicture()
                } else {
                    finish()
                }
            }

            R.id.menu_close -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The timestamp is taken before the superclass call, so the duration measured in onPause
        // covers the whole resumed period.
        resumeTime = System.currentTimeMillis()
        super.onResume()
        setLightStatusBar()
        ScreenTrackerHolder.getTracker().resume()
        ComscoreManager.getInstance().trackResume()
    }

    override fun onPause() {
        with(binding.videoPlayerOoyalaView) {
            // The local player and the screen tracker are paused only if the video was actually
            // playing.
            if (isPlaying()) {
                pause()
                ScreenTrackerHolder.getTracker().pause()
            }
        }
        super.onPause()
        Tracking.getInstance()
            .stopPageView(
                screenName,
                System.currentTimeMillis() - resumeTime,
                sessionId,
            )
        ComscoreManager.getInstance().trackPause()
    }

    override fun onStop() {
        EventBus.getDefault().post(PictureInPictureClosedEvent())
        with(binding.videoPlayerOoyalaView) {
            // Fullscreen is exited on stop only on smartphones, and the picture-in-picture closed
            // event is posted before that on every device.
            if (context?.isSmartPhone() == true) {
                exitFullscreen()
            }
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Reports a page view with the time since the last resume before the superclass teardown.
        // The plugins, the EventBus subscription and the screen tracker are then released in that
        // order.
        Tracking.getInstance()
            .startPageView(
                screenName,
                System.currentTimeMillis() - resumeTime,
                sessionId,
            )
        super.onDestroy()
        unregisterPlugins()
        EventBus.getDefault().unregister(this)
        ScreenTrackerHolder.getTracker().destroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Leaving picture-in-picture resumes playback only when the player is ready, and
        // resumePlayback checks readiness again itself.
        if (!isInPictureInPictureMode && isPlayerReady()) {
            resumePlayback()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each user interaction is also forwarded to the analytics tracker.
        Tracker.userInteracted()
    }

    private fun resumePlayback() {
        if (isPlayerReady()) {
            binding.videoPlayerOoyalaView.play()
        }
    }

    /**
     * Reports whether a cast session is connected, not whether the local player plays.
     * canEnterPictureInPicture uses this as its "not casting" test and reads local playback from
     * the player view.
     */
    override fun isPlaying() = isCastConnected()

    override fun onPipRequested() {
        enterPictureInPicture()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app, for example with the home button, also attempts picture-in-picture.
        enterPictureInPicture()
    }

    companion object

    private fun getVideoId(): String = playerViewModel.getVideoId()

    private fun getVideoTitle(): String = playerViewModel.getVideoTitle()

    private fun getVideoThumb(): String = playerViewModel.getVideoThumb()

    // Reads the stored HSID, saved as JSON in the shared preferences
    private fun getHsid(): String? {
        val key = PreferenceManager.Key.KEY_HSID
        // Returns null when no HSID is stored. The stored value is JSON text, so it is parsed back
        // into a String.
        val json = PreferenceManager.preferences?.getString(key.value, null) ?: return null
        return PreferenceManager.gson?.fromJson<String>(json, StringTypeToken().type)
    }

    private fun isSmartPhoneDevice() = isSmartPhone()

    private fun readIntentExtras(intent: Intent) {
        // Without extras, the view model keeps its previous values. A missing key is stored as "".
        intent.extras?.let {
            playerViewModel.setVideoId(it.getString("id", ""))
            playerViewModel.setVideoTitle(it.getString("title", ""))
            playerViewModel.setVideoThumb(it.getString("thumb", ""))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The up arrow is shown with a custom icon and no title. Its press arrives in
            // onOptionsItemSelected as android.R.id.home.
            it.setHomeAsUpIndicator(CoreUiR.drawable.ic_arrow_previus)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupPlayerPlugins() {
        with(binding.videoPlayerOoyalaView) {
            // Each plugin is built with this activity as its listener, which is why the class
            // implements all of those listener interfaces. PluginWelredor is the only plugin that
            // takes no listener.
            addPlugins(
                PluginSubscription.getInstance(this@VideoActivity).build(),
                PluginCast.getInstance(this@VideoActivity).build(),
                PluginShare.getInstance(this@VideoActivity).build(),
                PluginCastBlockScreen.getInstance(this@VideoActivity).build(),
                PluginErrorDispatcher.getInstance(this@VideoActivity).build(),
                PluginPlayerError.getInstance(this@VideoActivity).build(),
                PluginWelredor.getPlugin(),
                PlayerBackPlugin.getInstance(this@VideoActivity).build(),
            )
            setListener(this@VideoActivity)
            // Rotating to fullscreen is enabled only on smartphones.
            setRotateToFullScreenEnabled(isSmartPhoneDevice())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The picture-in-picture plugin goes on the global Loader rather than the player
                // view, and only on Android O or later. Its click routes to the same guarded
                // enterPictureInPicture as the other entry points.
                Loader.register(
                    PipPlugin.getInstance(
                        object : PipPlugin.Listener {
                            override fun onPipClicked() {
                                enterPictureInPicture()
                            }
                        },
                    ).build(),
                )
            }
        }
    }

    /**
     * The player-view plugins added in setupPlayerPlugins are all dropped, so that the next video
     * screen registers its own. The picture-in-picture entry, put on the Loader directly, is
     * removed by name.
     */
    private fun unregisterPlugins() {
        binding.videoPlayerOoyalaView.unregisterPlugins(emptyList())
        Loader.unregisterPlugin(PipPlugin.name)
    }

    private fun setupPlayerView() {
        // The view is made visible right away, but configurePlayer finishes asynchronously, so the
        // player stays unconfigured until its coroutine has run.
        val options = buildPlayerConfiguration()
        configurePlayer(options)
        binding.videoPlayerOoyalaView.visible()
    }

    private fun configurePlayer(playerConfiguration: PlayerOptionsBuilder) {
        with(AdManager.getInstance()) {
            val gender = AuthManager.gender
            val socialId = AuthManager.glbId
            val isLogged = AuthManager.isLoggedGlobo

            // Every ad key gets a value. Null gender or id becomes "", and the user type key is
            // set to either logged or anonymous.
            val targetingMap = hashMapOf<String, String>()

            targetingMap[AdKeys.TVG_PROGRAM_STR.value] = "receitas"
            targetingMap[AdKeys.GENDER.value] = gender ?: ""
            targetingMap[AdKeys.GLOBO_ID.value] = socialId ?: ""
            targetingMap[AdKeys.WELREDOR.value] =
                normalizeText(ScreenTrackerHolder.getTracker().getScreen())

            targetingMap[AdKeys.PLATFORM.value] = AdValues.APP.value
            targetingMap[AdKeys.AMBIENT.value] = AdValues.APP.value
            targetingMap[AdKeys.TIPO_PAGINA.value] = AdValues.TIPO_PAGINA.value
            targetingMap[AdKeys.GLB_TYPE.value] =
                if (isLogged) AdValues.USER_LOGGED.value else AdValues.USER_ANONYMOUS.value // add Param user_type

            // Call Coroutine Welredor
            setJob(
                CoroutineScope(defaultDispatcher().main()).launch {
                    // A missing Welredor id becomes "", so the key is always present in the map.
                    targetingMap[AdKeys.WELREDOR_ID.value] =
                        getWelredorId(defaultDispatcher())?.id.orEmpty()

                    with(playerConfiguration) {
                        // configure runs only after the Welredor id lookup returns, so the player
                        // always receives the map with that key filled in, either with the id or
                        // with "".
                        binding.videoPlayerOoyalaView.configure(customAdParams(targetingMap))
                    }
                },
            )
        }
    }

    private fun buildPlayerConfiguration(): PlayerOptionsBuilder {
        // The source is an on-demand video looked up by id, not a live stream. Playback starts
        // paused at position 0.
        val builder = PlayerOptionsBuilder().source(
            id = getVideoId(),
            mimeType = PlayerMimeType.VIDEO_ID.value,
            isLive = false,
        )
        val glbId = AuthManager.glbId
        // The global id is passed both here and as the user id. Analytics tags and params are
        // built from the same auth state.
        val options = builder.obdeRix(glbId)
            .metadata(
                getVideoId(),
                getVideoTitle(),
                thumbnail = getVideoThumb(),
            ).autoPlay(false)
            .startPosition(0)
            .premiumId(AuthManager.premiumId)
            .userId(AuthManager.glbId)
            .trackingId(Tracking.getInstance().globalTrackerId)
            .gaPropertyId("UA-000000-0")
            .trackingParams(
                Tracking.getInstance().getTrackingMap(
                    false,
                    AuthManager.isLoggedGlobo,
                    AuthManager.glbId,
                    origin = Screen.VIDEO.value,
                    distribuitionPlatform = Dimensions.DEFAULT_MODE.value,
                ),
            ).gaDimensions(GoogleAnalyticsManager.getInstance().buildGaDimensions(AuthManager.glbId))
            .gaTags(
                buildAnalyticsTags(),
            )
            .gaParams(
                buildAnalyticsParams(),
            )
            .applicationName(getString(R.string.activity_recipes_details_application_name))
            .prerollEnabled(false)
            .adTag(null)
            .adsEnabled(!AuthManager.isLoggedGlobo)
            .userStatus(getUserStatus())
            .adCreativeProfile(AdValues.AD_CREATIVE_PROFILE_VOD.value)
        // Client account, environment and geo are added last, all read from the AdManager
        // singleton.
        return options.clientAccount(AdManager.getInstance().getClientAccount())
            .environment(AdManager.getInstance().getEnvironment())
            .geo(AdManager.getInstance().getGeo())
    }

    private fun buildAnalyticsParams(): LinkedHashMap<String, String> {
        val g = GoogleAnalyticsManager.getInstance()
        // A missing HSID is sent as "". When the global id is empty, the subscription id is used
        // in its place.
        val mUserId = getHsid() ?: ""
        val isLogged = AuthManager.isLoggedGlobo
        val glbId = AuthManager.glbId
        return g.getGoogleAnalyticsParams(
            "BR",
            if (glbId.isEmpty()) AuthManager.subscriptionId else glbId,
            mUserId,
            isLogged,
            false,
            false,
            false,
            false,
        )
    }

    private fun buildAnalyticsTags(): LinkedHashMap<String, Map<String, String>> {
        val g = GoogleAnalyticsManager.getInstance()
        // Uses the same fallback as buildAnalyticsParams: an empty global id is replaced by the
        // subscription id. The tags also record whether accessibility services are enabled.
        var userId = AuthManager.glbId
        if (userId.isEmpty()) {
            userId = AuthManager.subscriptionId
        }
        val isLogged = AuthManager.isLoggedGlobo
        return g.buildGaTags(
            userId,
            "receitas",
            isLogged,
            false,
            false,
            accessibilityManager.isEnabled,
        )
    }

    private fun getUserStatus(): MediaRestriction.UserStatus {
        val isLoggedIn = AuthManager.isLoggedGlobo

        // Only two states are possible: logged in or anonymous, following the same login flag used
        // for ads.
        return if (isLoggedIn) MediaRestriction.UserStatus.LOGGED_IN else MediaRestriction.UserStatus.ANONYMOUS
    }

    private fun setupComscoreTitle(intent: Intent) {
        // The id falls back to "" when missing. The title extra is placed before fixed section
        // labels to form the measurement title.
        val videoId = intent.extras?.getString("id").orEmpty()
        ComstageVideo.setVideoTitle(
            this,
            videoId,
            "${intent.extras?.getString("title")} | V\u00eddeos | Receitas",
        )
    }

    private fun setLightStatusBar() {
        // Android R and later use the platform insets controller, and older versions use the
        // compat controller. Both request dark status bar icons on a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            )
        } else {
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
        }
    }

    private fun setFullScreenMode(isFullScreenMode: Boolean) {
        if (isFullScreenMode) {
            binding.toolbar.visibility = View.GONE
            binding.videoConfiguration.visibility = View.GONE
            // Entering this mode gives all height to the player. Leaving it restores the fixed
            // player height from the dimension resource.
            binding.videoPlayerOoyalaView.layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.videoConfiguration.visibility = View.VISIBLE
            binding.videoPlayerOoyalaView.layoutParams.height =
                resources.getDimensionPixelSize(CoreUiR.dimen.recipes_details_player_height)
        }
    }

    private fun enterImmersiveMode() {
        // Content is drawn behind the system bars, and both bars are hidden. A swipe shows them
        // only briefly, and the player controls are hidden as well.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding.videoPlayerOoyalaView.hideControls()
    }

    private fun showSystemBars() {
        // Undoes enterImmersiveMode step by step: content fits the system windows again, both bars
        // are shown, and the player controls return.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView)
            .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        binding.videoPlayerOoyalaView.showControls()
    }

    /**
     * All three must hold: Android O or later, no cast session (through the isPlaying override),
     * and the local player actually playing.
     */
    private fun canEnterPictureInPicture() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !isPlaying() &&
            binding.videoPlayerOoyalaView.isPlaying()

    private fun enterPictureInPicture() {
        if (!canEnterPictureInPicture()) return

        with(binding.videoPlayerOoyalaView) {
            // The player state is checked again here, so a view that reports playing while the
            // player is in another state enters nothing.
            if (player.state == Player.State.PLAYING) {
                enableInPictureInPicture()

                EventBus.getDefault().post(
                    PictureInPictureEvent().apply { videoId = getVideoId() },
                )

                // A player that is not ready hides the bars at once. A ready player shows them,
                // waits 300 ms, then hides them. The wait is posted to the main thread, so this
                // call returns before the bars are hidden again.
                if (!isPlayerReady()) {
                    enterImmersiveMode()
                } else {
                    // Show the bars briefly before hiding them again
                    showSystemBars()
                    binding.root.postDelayed({ enterImmersiveMode() }, 300)
                }
                // The layout switch happens immediately, even when the bars are hidden only later
                // by the delayed call.
                setFullScreenMode(true)
            }
        }
    }

    private fun castToDevice(castDevice: CastDevice2?) {
        val videoId = getVideoId()
        val videoTitle = getVideoTitle()
        val videoThumb = getVideoThumb()
        // The thumbnail serves as both thumbnail and cover. The remaining null arguments are sent
        // as null, and the cast tracking map uses the same login flag and global id as local
        // playback.
        val videoCover = getVideoThumb()
        val globalTrackerId = Tracking.getInstance().globalTrackerId
        val tracking = Tracking.getInstance()
        startCasting(
            castDevice,
            null,
            videoId,
            videoTitle,
            null,
            videoThumb,
            videoCover,
            globalTrackerId,
            tracking.getCastTrackingMap(false, AuthManager.isLoggedGlobo, AuthManager.glbId),
            null,
        )
    }
}
