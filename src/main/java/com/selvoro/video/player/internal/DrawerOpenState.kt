/*
 * Drives the player-controls state in which the drawer is fully open, turning playback events into
 * transitions to hint, presenter or same-state objects. doAction runs a constraint animation that
 * anchors the drawer content to the bottom and picks background and header visibility from
 * drawerStyle. Each transition builds the target state with the same constructor arguments and
 * calls its doAction with two lambdas: before fires the WILL_* core events, after fires the DID_*
 * events and then the drawer callbacks. Paused and ended leave the drawer open by returning this.
 */
package com.selvoro.video.player.internal

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf

import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle

import io.meltaria.player.components.Core

internal class DrawerOpenState(
    private val core: Core,
    private val interactionHandler: PluginLifecycle,
    private val drawerView: ConstraintLayout,
    hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: PlaybackCallbacks
) : PlayerControlsState(hintSize), DoActionHost {

    /**
     * Returns this at once while the animation runs; the caller gets the state before onStart or
     * onEnd have fired.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerOpenState {
        // In onStart, interactionHandler.hide() and showCommand() run inline while before is
        // queued on the main looper; after is likewise posted from onEnd, so both lambdas run on
        // the main thread.
        DrawerAnimator.animate(
            drawerView,
            onStart = {
                Handler(Looper.getMainLooper()).post { before() }
                interactionHandler.hide()
                showCommand()
            },
            onEnd = {
                Handler(Looper.getMainLooper()).post(after)
            },
            constraints = { constraintSet ->
                val drawerContent = R.id.drawer_content
                // Anchor the drawer content to the bottom of the parent and let it wrap its height
                constraintSet.clear(drawerContent, ConstraintSet.TOP)
                constraintSet.connect(drawerContent, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.setVisibility(drawerContent, View.VISIBLE)
                if (drawerStyle is DrawerStyle.PartialImmersion.NoHeader) {
                    // The no-header partial-immersion style uses the gradient background; every
                    // other style uses the solid one, and exactly one of the two is visible.
                    constraintSet.setVisibility(R.id.drawer_gradient_background, View.VISIBLE)
                    constraintSet.setVisibility(R.id.drawer_solid_background, View.INVISIBLE)
                } else {
                    constraintSet.setVisibility(R.id.drawer_gradient_background, View.INVISIBLE)
                    constraintSet.setVisibility(R.id.drawer_solid_background, View.VISIBLE)
                }
                constraintSet.setVisibility(R.id.drawer_header, drawerStyle.headerPaddingFor())
                constraintSet.constrainHeight(drawerContent, ConstraintSet.WRAP_CONTENT)
                setChildVisibility(drawerView, R.id.drawer_header_close_button, drawerStyle.headerPaddingFor())
                setChildVisibility(drawerView, R.id.drawer_header_title, drawerStyle.titleVisibilityFor())
                setChildVisibility(drawerView, R.id.drawer_header_separator, drawerStyle.titleVisibilityFor())
            }
        )

        return this
    }

    /**
     * The target's doAction decides the animation; this state only supplies the event and callback
     * lambdas.
     */
    override fun toBuffering(): PlayerControlsState =
        DrawerHintState(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                // withInteraction is false here, unlike toPlaying and toScrubbing, which send
                // WILL_HIDE_DRAWER with no extras.
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value, bundleOf("withInteraction" to false))
                // The hint size is passed through unchanged, so a hintSize of 48 reaches listeners
                // as 48 under the HINT_SIZE key.
                core.trigger(InternalEvent.WILL_SHOW_DRAWER_HINT.value, bundleOf(InternalEventData.HINT_SIZE.value to hintSize))
            },
            {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                // onStop comes before onStart, so callbacks for the open drawer end before those
                // for the hint begin.
                drawerCallbacks.onStop()
                drawerCallbacks.onStart()
            }
        )

    override fun toEnded(): PlayerControlsState = this

    /**
     * Visibility of the media control does not matter here; only isScrubbing leads to a
     * transition, and it goes to the buffering hint rather than toScrubbing.
     */
    override fun withControlsVisibility(isMediaControlVisible: Boolean, isScrubbing: Boolean): PlayerControlsState =
        if (isScrubbing) this.toBuffering()
        else this

    /**
     * Playing hides the drawer without a hint, so only onStop is called and no hint events are
     * fired.
     */
    override fun toPlaying(): PlayerControlsState =
        DrawerPresenter(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
            },
            {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                drawerCallbacks.onStop()
            }
        )

    override fun toPaused(): PlayerControlsState = this

    /**
     * Same event pair as toBuffering, but through DrawerHintPresenter and with an extra flag in
     * the WILL_SHOW_DRAWER_HINT bundle.
     */
    override fun toScrubbing(): PlayerControlsState =
        DrawerHintPresenter(
            core,
            interactionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(
                        InternalEventData.HINT_SIZE.value to hintSize,
                        InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false
                    )
                )
            },
            {
                core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                drawerCallbacks.onStop()
                drawerCallbacks.onStart()
            }
        )

    /**
     * An error takes the scrubbing path, so it fires the same events and callbacks.
     */
    override fun toError(): PlayerControlsState =
        toScrubbing()
}
