/*
 * Drawer state used while playback buffers: its own doAction lays the drawer out as a collapsed
 * hint, and each player transition maps to a new drawer state. Every transition builds the next
 * state with the same constructor arguments and runs that state's doAction. Its before and after
 * callbacks fire hint and drawer events on core around the layout animation. Buffering and error
 * keep this state unchanged.
 */
package com.selvoro.video.player.internal

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.selvoro.video.player.R.id as ViewIds
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

/**
 * hintSize goes to the PlayerControlsState base; the other arguments are stored so each transition
 * can pass them unchanged to the next state.
 */
internal class DrawerBufferingHintState(
    private val core: Core,
    private val drawerInteractionHandler: PluginLifecycle,
    private val drawerView: androidx.constraintlayout.widget.ConstraintLayout,
    hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: PlaybackCallbacks
) : PlayerControlsState(hintSize), DoActionHost {

    /**
     * Moving to playing hides the hint and finishes with onPause on the callbacks.
     */
    override fun toPlaying(): PlayerControlsState =
        DrawerPresenter(core, drawerInteractionHandler, drawerView, hintSize, drawerStyle, showCommand, hideCommand, drawerCallbacks)
            .doAction(
                before = { core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value) },
                after = {
                    core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                    drawerCallbacks.onPause()
                }
            )

    /**
     * Scrubbing shows the hint again, sending hintSize in the bundle under the HINT_SIZE key so
     * listeners of WILL_SHOW_DRAWER_HINT receive the size.
     */
    override fun toScrubbing(): PlayerControlsState =
        DrawerHintPresenter(core, drawerInteractionHandler, drawerView, hintSize, drawerStyle, showCommand, hideCommand, drawerCallbacks)
            .doAction(
                before = {
                    core.trigger(InternalEvent.WILL_SHOW_DRAWER_HINT.value, bundleOf(InternalEventData.HINT_SIZE.value to hintSize))
                },
                after = { core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value) }
            )

    override fun withControlsVisibility(isMediaControlVisible: Boolean, isScrubbing: Boolean): PlayerControlsState =
        when {
            // Only visible controls without an active scrub cause a move: visible with scrubbing
            // stays here, as does any case with the controls hidden.
            isMediaControlVisible && !isScrubbing -> toScrubbing()
            else -> this
        }

    /**
     * Pausing swaps the hint for the full drawer: will-events fire in before and did-events in
     * after, followed by onPause and then onResume.
     */
    override fun toPaused(): PlayerControlsState =
        DrawerHintState(core, drawerInteractionHandler, drawerView, hintSize, drawerStyle, showCommand, hideCommand, drawerCallbacks)
            .doAction(
                before = {
                    core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value)
                    core.trigger(InternalEvent.WILL_SHOW_DRAWER.value)
                },
                after = {
                    core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                    core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
                    drawerCallbacks.onPause()
                    drawerCallbacks.onResume()
                }
            )

    override fun toBuffering(): PlayerControlsState = this

    /**
     * Ending runs the same events and callbacks as toPaused, but the result is a DrawerOpenState.
     */
    override fun toEnded(): PlayerControlsState = DrawerOpenState(
        core, drawerInteractionHandler, drawerView, hintSize, drawerStyle, showCommand, hideCommand, drawerCallbacks
    ).doAction(
        before = {
            core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value)
            core.trigger(InternalEvent.WILL_SHOW_DRAWER.value)
        },
        after = {
            core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
            core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
            drawerCallbacks.onPause()
            drawerCallbacks.onResume()
        }
    )

    override fun toError(): PlayerControlsState = this

    // Lays the drawer out as a hint; the callbacks are posted to the main thread
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerBufferingHintState {
        // before is posted when the animation starts, next to show() on the interaction handler;
        // at the end hideCommand runs directly and only after is posted, so after runs once
        // hideCommand has returned.
        DrawerAnimator.animate(
            drawerView,
            onStart = {
                Handler(Looper.getMainLooper()).post(before)
                drawerInteractionHandler.show()
            },
            onEnd = {
                hideCommand()
                Handler(Looper.getMainLooper()).post(after)
            },
            constraints = {
                val drawerContent = ViewIds.drawer_content
                it.clear(drawerContent, ConstraintSet.BOTTOM)
                it.connect(drawerContent, ConstraintSet.TOP, ViewIds.drawer_hint_guideline, ConstraintSet.TOP)
                it.setVisibility(drawerContent, View.INVISIBLE)
                it.setVisibility(ViewIds.drawer_gradient_background, View.INVISIBLE)
                it.setVisibility(ViewIds.drawer_solid_background, View.GONE)
                it.setVisibility(ViewIds.drawer_header, View.GONE)
                it.constrainHeight(drawerContent, ConstraintSet.WRAP_CONTENT)
                setChildVisibility(drawerView, ViewIds.drawer_header_title, View.INVISIBLE)
                setChildVisibility(drawerView, ViewIds.drawer_header_separator, View.INVISIBLE)
            }
        )

        // Returns the same instance, so the doAction call can itself serve as the resulting state.
        return this
    }
}
