/*
 * Shows two icons, at the start and end edges of the player, while the media control shows; each
 * icon tells whether a double tap on that side can seek right now. The icons are picked from the
 * active playback through QuickSeekHelper each time the control is about to show, and the whole
 * overlay hides with the control.
 */
package com.selvoro.video.player.plugin.control

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.selvoro.video.player.R
import com.selvoro.video.player.internal.QuickSeekHelper
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/** The quick-seek hint: with the media control, one icon per side telling whether a double tap there can seek. */
internal class QuickSeekHintPlugin(core: Core) : UICorePlugin(core, name) {

    /**
     * Used here only for the can-seek checks; the seeking plugins each make their own helper.
     */
    private val quickSeekHelper = QuickSeekHelper()
    private val backward = ImageView(BaseObject.applicationContext)
    private val forward = ImageView(BaseObject.applicationContext)

    override val view: FrameLayout = FrameLayout(BaseObject.applicationContext).apply {
        visibility = View.GONE
        // Backward sits at the start edge and forward at the end edge, both centred vertically,
        // matching the halves that QuickSeekPlugin places at Gravity.START and Gravity.END.
        addView(backward, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(forward, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // Fills the parent so the gravities above put the icons at the player's edges.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    init {
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { showHint() }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { hide() }
    }

    private fun showHint() {
        // Read once per showing, so a playback change while the control stays up does not refresh
        // the icons.
        val playback = core.activePlayback
        backward.setImageResource(
            if (quickSeekHelper.canSeekBackward(playback)) R.drawable.ic_quick_seek_hint_backward else R.drawable.ic_quick_seek_hint_backward_disabled
        )
        forward.setImageResource(
            if (quickSeekHelper.canSeekForward(playback)) R.drawable.ic_quick_seek_hint_forward else R.drawable.ic_quick_seek_hint_forward_disabled
        )
        show()
    }

    companion object {
        const val name = "quickSeekHint"
        val entry = PluginEntry.Core(name) { QuickSeekHintPlugin(it) }
    }
}
