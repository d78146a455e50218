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
import app.logging.Logger2
import com.bumptech.glide.Glide
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaController
import tv.com.selvoro.globocastsdk.view.evsaNia.EvsaNiaPresenter
import tv.com.selvoro.globocastsdk.view.evsaNia.a_2
import tv.com.selvoro.globocastsdk.view.router.f_2

class EvsaNiaFragment : Fragment(),
    EvsaNiaPresenter.b_2 {

    private var presenter: EvsaNiaPresenter? = null
    private var controller: EvsaNiaController? = null
    private var resumed = false

    /**
     * Each lookup goes through the fragment's view, so it returns null before onCreateView and
     * after the view is destroyed.
     */
    override fun t0(): ImageButton? {
        return view?.findViewById<ImageButton?>(R.id.playpause_button)
    }

    override fun u(): TextView? {
        return view?.findViewById<TextView?>(R.id.media_playback_time_textview)
    }

    override fun B1(): ProgressBar? {
        return view?.findViewById<ProgressBar?>(R.id.playpause_progress_bar)
    }

    override fun E1(): SeekBar? {
        return view?.findViewById<SeekBar?>(R.id.media_playback_time_seekbar)
    }

    override fun N(): ImageView? {
        return view?.findViewById<ImageView?>(R.id.media_imageview)
    }

    override fun N1(): TextView? {
        return view?.findViewById<TextView?>(R.id.media_name_textview)
    }

    override fun V0(): TextView? {
        return null
    }

    override fun x0(): View? {
        return view?.findViewById<TextView?>(R.id.media_live_indicator_textview)
    }

    override fun s0(): TextView? {
        return null
    }

    /**
     * Does nothing once there is no activity or the fragment is no longer added, so a late call
     * leaves the fragment manager untouched.
     */
    override fun finish() {
        val parentActivity = activity
        if (parentActivity == null) {
            return
        }

        if (!isAdded) {
            return
        }
        parentActivity.supportFragmentManager.p().p(this).j()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mini_cast_controls, container, false)
    }

    override fun onDestroy() {
        // Both are set only in onViewCreated, so a destroy without a created view skips them.
        if (presenter != null) {
            presenter!!.q()
        }
        if (controller != null) {
            controller!!.u()
        }
        Logger2.instance.log(EvsaNiaFragment::class.java.getSimpleName(), "onDestroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        pauseController()
        // Permits a single expandPlayer call per resume.
        resumed = true
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop; the guards in finish make repeat calls harmless.
        finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide.with(this) ties image loading to this fragment's lifecycle.
        val miniPresenter = MiniEvsaNiaPresenter(this, Glide.with(this))
        presenter = miniPresenter
        controller = a_2.a(miniPresenter)
        val playPauseButton = view.findViewById<ImageButton?>(R.id.playpause_button)
        // Listeners are attached only when the layout contains these buttons.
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
        controller!!.s()
    }

    private fun expandPlayer() {
        if (!resumed) {
            return
        }
        // Cleared before navigating, so repeated taps expand only once until the next onResume.
        resumed = false
        f_2.b().h()
    }

    private fun togglePlayback() {
        // A no-op before onViewCreated has created the controller.
        if (controller == null) {
            return
        }
        controller!!.B()
    }
}
