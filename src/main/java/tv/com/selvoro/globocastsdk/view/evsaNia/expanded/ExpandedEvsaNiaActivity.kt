/*
 * Drives the expanded cast-control screen. onCreate inflates the layout, builds the presenter with
 * a Glide request manager, and asks EvsaNiaFactory for a controller that reports to that
 * presenter. Button taps go either to the controller or to the device-list and language routers.
 * The presenter reads views only through the overridden properties, each of which runs a fresh
 * findViewById lookup or returns null. Each resume reattaches the routers and reloads the
 * displayed state, and onDestroy detaches the presenter before it releases the controller.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.expanded

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import android.ui.applyColorFilter

import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaController
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaFactory
import tv.com.selvoro.globocastsdk.view.evsaNia.expanded.ExpandedEvsaNiaPresenter.ExpandedEvsaNiaView
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

import resources.R

internal class ExpandedEvsaNiaActivity : AppCompatActivity(), ExpandedEvsaNiaView {

    /**
     * Stays null until onCreate runs, so every call through it is a safe call.
     */
    private var controller: EvsaNiaController? = null
    private var presenter: ExpandedEvsaNiaPresenter? = null

    // region - Activity LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expanded_cast_controls)
        // The presenter is built first because the factory takes it as a parameter. The field copy
        // is kept so that onDestroy can detach it.
        val presenter = ExpandedEvsaNiaPresenter(this, Glide.with(this))
        this.presenter = presenter
        controller = EvsaNiaFactory.createController(presenter = presenter)

        // Click listeners
        findViewById<ImageButton>(R.id.play_pause_playback_button)?.setOnClickListener { this.togglePlayPause() }
        findViewById<ImageButton>(R.id.dismiss_button)?.setOnClickListener { this.dismiss() }
        findViewById<ImageButton>(R.id.stop_casting_button)?.setOnClickListener { this.stopCasting() }
        // optionalButton and muteButton both return null in this class, so these two safe calls
        // attach no listener, and the tint on optionalButton below also does nothing.
        optionalButton?.setOnClickListener { this.showMediaInfo() }
        muteButton?.setOnClickListener { this.toggleMute() }
        findViewById<ImageButton>(R.id.forward_playback_button)?.setOnClickListener { this.fastForward() }
        findViewById<ImageButton>(R.id.backward_playback_button)?.setOnClickListener { this.rewind() }
        languageButton?.setOnClickListener { this.openLanguageSettings() }

        // Override ImageButton color
        findViewById<ImageButton>(R.id.backward_playback_button)?.drawable?.applyColorFilter(this, android.R.color.white)
        findViewById<ImageButton>(R.id.forward_playback_button)?.drawable?.applyColorFilter(this, android.R.color.white)
        findViewById<ImageButton>(R.id.dismiss_button)?.drawable?.applyColorFilter(this, android.R.color.white)
        findViewById<ImageButton>(R.id.stop_casting_button)?.drawable?.applyColorFilter(this, android.R.color.white)
        optionalButton?.drawable?.applyColorFilter(this, android.R.color.white)
    }

    /**
     * The presenter is detached first, then the controller is released, and only after that does
     * the framework teardown run.
     */
    override fun onDestroy() {
        presenter?.detachView()
        controller?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both routers are attached on every resume, before the refresh, so the stop-casting and
        // language buttons reach routers that hold this activity.
        ViewRouters.requireInstance().deviceListRouter.attach(this)
        ViewRouters.requireInstance().languageSettingsRouter.attach(this)
        // The controller reloads its data and pushes it back through the presenter's display
        // methods.
        refreshControllerState()
    }

    // endregion

    // region - View

    override val posterImage: ImageView?
        get() = findViewById(R.id.background_imageview)

    override val deviceNameView: TextView?
        get() = findViewById(R.id.device_name_textview)

    override val titleView: TextView?
        get() = findViewById(R.id.media_name_textview)

    /**
     * A null view property makes the presenter's safe calls skip that element on this screen.
     */
    override val subtitleView: TextView?
        get() = null

    override val liveLabel: View?
        get() = findViewById(R.id.media_live_indicator_textview)

    override val playPauseButton: ImageButton?
        get() = findViewById(R.id.play_pause_playback_button)

    override val loadingIndicator: ProgressBar?
        get() = findViewById(R.id.play_pause_progress_bar)

    override val backwardButton: ImageButton?
        get() = findViewById(R.id.backward_playback_button)

    override val forwardButton: ImageButton?
        get() = findViewById(R.id.forward_playback_button)

    override val seekBar: SeekBar?
        get() = findViewById(R.id.media_playback_time_seekbar)

    override val playbackTimeView: TextView?
        get() = findViewById(R.id.media_playback_time_textview)

    /**
     * The id name is used exactly as it appears in the layout resources.
     */
    override val topBarContainer: FrameLayout?
        get() = findViewById(R.id.tob_bar_container_space_view)

    override val audioProgressBar: ProgressBar?
        get() = null

    override val languageButton: View?
        get() = findViewById(R.id.language_button)

    override val muteButton: ImageButton?
        get() = null

    override val mediaInfoContainer: ViewGroup?
        get() = findViewById(R.id.media_info_container_view)

    /**
     * This property is private and not part of ExpandedEvsaNiaView, so the presenter never sees
     * it.
     */
    private val optionalButton: ImageButton?
        get() = null

    /**
     * Evaluates to null when no controller exists yet.
     */
    private fun refreshControllerState() = controller?.loadDataToDisplay()

    /**
     * Receives the fraction that the presenter computes from the seek bar when the user releases
     * the thumb.
     */
    override fun seekTo(playbackTime: Float) {
        controller?.seekPlayback(playbackTime)
    }

    // endregion

    // region - Private Methods

    private fun togglePlayPause() {
        controller?.togglePlayingState()
    }

    private fun fastForward() {
        controller?.seekForward()
    }

    private fun rewind() {
        controller?.seekBackward()
    }

    /**
     * Only finishes this activity. The controller is released later, in onDestroy.
     */
    private fun dismiss() {
        finish()
    }

    private fun stopCasting() {
        // Opens the device list instead of calling the controller.
        ViewRouters.requireInstance().deviceListRouter.showDeviceList()
    }

    private fun toggleMute() {
        controller?.toggleMuteState()
    }

    private fun showMediaInfo() {
        controller?.stopPlayback()
    }

    private fun openLanguageSettings() {
        ViewRouters.requireInstance().languageSettingsRouter.showLanguageSettings()
    }

    // endregion
}
