/*
 * Starts the expanded controls activity from the attached activity, but only when media is loaded
 * and nothing was shown within the last second.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.cast.PlaybackController
import tv.com.selvoro.globocastsdk.view.evsaNia.expanded.ExpandedEvsaNiaActivity

class ExpandedControlsRouter(val playback: PlaybackController) : BaseRouter() {

    /**
     * This checks the controller passed in, and openExpandedControls always passes its own.
     */
    fun canOpenExpanded(playback: PlaybackController): Boolean {
        return playback.getMedia() != null && !isRecentlyShown()
    }

    fun openExpandedControls(context: FragmentActivity? = getActivityRef()?.get()) {
        context ?: return

        // Example: with media loaded and the last show 400 ms ago, the call returns here.
        if (!canOpenExpanded(playback)) {
            return
        }

        // Stop from opening too many windows very fast
        markShown()

        // Open an intent to the expanded controls activity
        val intent = Intent(context, ExpandedEvsaNiaActivity::class.java)
        context.startActivity(intent)
    }

}
