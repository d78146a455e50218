/*
 * Shows a skip button across a named cue range that it takes from the active container's cue point
 * plugin. PlayerButtonController decides when the button is visible. It is fed the position on
 * each update, seek and binding, the media control's show and hide, and a reset on every playback
 * change, and it drives the button through show and hide. A tap seeks to the range's end and tells
 * the controller.
 */
package com.selvoro.video.player.plugin.control.skipButton.plugin

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import com.selvoro.video.player.internal.AnimatedVisibilityController
import com.selvoro.video.player.internal.PlayerButtonController
import com.selvoro.video.player.plugin.container.CuepointPlugin
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core

/**
 * A button over the part that starts at the cue point named [cuepointName] and ends at the next
 * cue point: the button controller shows it as the position enters the part; a tap seeks to the end.
 */
abstract class SkipButton(core: Core, name: String, private val cuepointName: String, label: Int) :
    PlaybackBoundPlugin(core, name) {

    override val view: Button = Button(BaseObject.applicationContext).apply {
        setText(label)
        visibility = View.GONE
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        setOnClickListener {
            // With no range (no container, no cue point plugin, or no such cue point) the seek is
            // skipped, but the controller still learns of the tap.
            range()?.endSeconds?.let { core.activePlayback?.seek(it) }
            buttonController.onClick()
        }
    }

    /**
     * Both callbacks ignore the animated flag and switch visibility at once.
     */
    private val buttonController = PlayerButtonController(object : AnimatedVisibilityController {
        override fun show(animated: Boolean) = this@SkipButton.show()
        override fun hide(animated: Boolean) = this@SkipButton.hide()
    })

    /**
     * Looked up on every call, so it follows the active container.
     */
    private fun range() = core.activeContainer?.plugins?.filterIsInstance<CuepointPlugin>()?.firstOrNull()?.rangeOf(cuepointName)

    init {
        // Each new playback starts the controller again from reset.
        listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) { buttonController.reset() }
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { buttonController.onMediaControlShow() }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { buttonController.onMediaControlHide() }
        followPlayback(listOf(Event.DID_UPDATE_POSITION.value, Event.DID_SEEK.value)) {
            // The position is truncated to Int before it is dispatched; with no playback or no
            // range, nothing is dispatched.
            core.activePlayback?.let { range()?.dispatchState(it.position.toInt(), buttonController) }
        }
    }
}
