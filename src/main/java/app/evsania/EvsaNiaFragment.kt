/*
 * Hosts compact cast playback controls and serves as the view its presenter drives. onViewCreated
 * builds a MiniEvsaNiaPresenter over this fragment and a controller from EvsaNiaFactory, then
 * wires the play/pause button to the controller and the expand button to the router. onResume has
 * the controller load its display data; onDestroy detaches the presenter and releases the
 * controller. Until onViewCreated runs, both are null and the handlers do nothing.
 */
package app.evsania

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import logging.Logger
import com.bumptech.glide.Glide
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaController
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaPresenter
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaFactory
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

internal class EvsaNiaFragment : Fragment(),
    EvsaNiaPresenter.EvsaNiaView {

    private var presenter: EvsaNiaPresenter? = null
    private var controller: EvsaNiaController? = null
    /**
     * Set on each resume and cleared by the first expand, so repeated taps open the expanded
     * controls at most once per resume.
     */
    private var resumed = false

    /**
     * Each widget getter looks the view up again on every access and yields null before
     * onCreateView or after the view is destroyed.
     */
    override val playPauseButton: ImageButton?
        get() = view?.findViewById<ImageButton?>(R.id.playpause_button)

    override val playbackTimeView: TextView?
        get() = view?.findViewById<TextView?>(R.id.media_playback_time_textview)

    override val loadingIndicator: ProgressBar?
        get() = view?.findViewById<ProgressBar?>(R.id.playpause_progress_bar)

    override val seekBar: SeekBar?
        get() = view?.findViewById<SeekBar?>(R.id.media_playback_time_seekbar)

    override val posterImage: ImageView?
        get() = view?.findViewById<ImageView?>(R.id.media_imageview)

    override val titleView: TextView?
        get() = view?.findViewById<TextView?>(R.id.media_name_textview)

    /**
     * The layout has no subtitle or device-name widget, so both getters always return null.
     */
    override val subtitleView: TextView?
        get() = null

    override val liveLabel: View?
        get() = view?.findViewById<TextView?>(R.id.media_live_indicator_textview)

    override val deviceNameView: TextView?
        get() = null

    /**
     * Does nothing when there is no activity or the fragment is not added; commitAllowingStateLoss
     * lets the removal proceed even after the activity has saved its state.
     */
    override fun finish() {
        val parentActivity = activity
        if (parentActivity == null) {
            return
        }

        if (!isAdded) {
            return
        }
        parentActivity.supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mini_cast_controls, container, false)
    }

    override fun onDestroy() {
        if (presenter != null) {
            presenter!!.detachView()
        }
        if (controller != null) {
            controller!!.release()
        }
        Logger.instance().log(EvsaNiaFragment::class.java.getSimpleName(), "onDestroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads controller data into the views each time the fragment returns to the foreground.
        pauseController()
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide is bound to this fragment so image loads follow its lifecycle.
        val miniPresenter = MiniEvsaNiaPresenter(this, Glide.with(this))
        presenter = miniPresenter
        controller = EvsaNiaFactory.createController(miniPresenter)
        val playPauseButton = view.findViewById<ImageButton?>(R.id.playpause_button)
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(View.OnClickListener { togglePlayback() })
        }
        val expandButton = view.findViewById<View?>(R.id.expand_cast_controls_button)
        if (expandButton != null) {
            expandButton.setOnClickListener(View.OnClickListener { expandPlayer() })
        }
    }

    private fun pauseController() {
        if (controller == null) {
            return
        }
        controller!!.loadDataToDisplay()
    }

    private fun expandPlayer() {
        if (!resumed) {
            return
        }
        resumed = false
        ViewRouters.requireInstance().openExpandedControls()
    }

    private fun togglePlayback() {
        if (controller == null) {
            return
        }
        controller!!.togglePlayingState()
    }
}
