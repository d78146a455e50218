/*
 * Implements the drawer-hint state of the player controls state machine. Each playback transition
 * builds the next drawer state with the same collaborators and returns the result of that state's
 * doAction, passing the core events to trigger before and after the animation. This class's own
 * doAction animates the drawer's constraints into hint layout: the content is pinned to a
 * guideline offset by hintSize, and the header is hidden. The before callback is posted to the
 * main thread at animation start and the after callback at animation end, so events and
 * drawerCallbacks calls follow the animation timing.
 */
package com.selvoro.video.player.internal

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

internal class DrawerHintPresenter(
    private val core: Core,
    private val drawerInteractionHandler: PluginLifecycle,
    private val drawerView: ConstraintLayout,
    hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: PlaybackCallbacks
) : PlayerControlsState(hintSize), DoActionHost {

    /**
     * Pausing hides the hint and opens the drawer, so both the hide-hint and show-drawer events
     * fire, and then onPause and onResume are called in that order.
     */
    override fun toPaused(): PlayerControlsState {
        return DrawerHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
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
    }

    /**
     * Playing hides only the hint and calls onPause. No show-drawer events fire here.
     */
    override fun toPlaying(): PlayerControlsState {
        return DrawerPresenter(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            before = { core.trigger(InternalEvent.WILL_HIDE_DRAWER_HINT.value) },
            after = {
                core.trigger(InternalEvent.DID_HIDE_DRAWER_HINT.value)
                drawerCallbacks.onPause()
            }
        )
    }

    /**
     * Same events and callbacks as toPaused, but the target is DrawerOpenState instead of
     * DrawerHintState.
     */
    override fun toEnded(): PlayerControlsState {
        return DrawerOpenState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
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
    }

    /**
     * Calls doAction with no explicit before or after callbacks, so no hint events are triggered
     * here.
     */
    override fun toBuffering(): PlayerControlsState {
        return DrawerBufferingHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction()
    }

    /**
     * Scrubbing and errors leave the hint state unchanged.
     */
    override fun toScrubbing() = this

    override fun toError() = this

    /**
     * The state is kept only when controls are visible and no scrub is in progress. For example,
     * visible=true with scrubbing=true, or visible=false, moves to the buffering hint state.
     */
    override fun withControlsVisibility(isMediaControlVisible: Boolean, isScrubbing: Boolean): PlayerControlsState {
        return when {
            isMediaControlVisible && !isScrubbing -> this
            else -> toBuffering()
        }
    }

    /**
     * Returns this same instance, so a transition can construct a state and run its action in one
     * expression.
     */
    override fun doAction(
        before: () -> Unit,
        after: () -> Unit
    ): DrawerHintPresenter {
        // Inside onStart, enable and showCommand run directly. The before callback is posted
        // through a main-looper Handler, so it runs from the main thread's queue rather than
        // inline.
        DrawerAnimator.animate(
            drawerView,
            onStart = {
                Handler(Looper.getMainLooper()).post(MainThreadInvoker(before))
                drawerInteractionHandler.enable()
                showCommand.invoke()
            },
            onEnd = {
                Handler(Looper.getMainLooper()).post(MainThreadInvokerAfter(after))
            },
            constraints = {
                it.apply {
                    // The old bottom anchor of the content and top anchor of the header are
                    // cleared first, so they do not conflict with the new hint anchoring below.
                    clear(R.id.drawer_content, ConstraintSet.BOTTOM)
                    clear(R.id.drawer_header, ConstraintSet.TOP)
                    connect(R.id.drawer_content, ConstraintSet.TOP, R.id.drawer_hint_guideline, ConstraintSet.TOP)
                    connect(R.id.drawer_header, ConstraintSet.BOTTOM, R.id.drawer_content, ConstraintSet.TOP)
                    // The guideline sits hintSize from its start edge, and the content's top
                    // follows it, so hintSize sets how much of the drawer shows as the hint.
                    setGuidelineBegin(R.id.drawer_hint_guideline, hintSize)
                    setVisibility(R.id.drawer_content, ConstraintSet.VISIBLE)
                    setVisibility(R.id.drawer_gradient_background, ConstraintSet.INVISIBLE)
                    // INVISIBLE keeps the header's layout space for the PartialImmersion style.
                    // GONE removes that space for every other style.
                    val titleVisibility = if (drawerStyle is DrawerStyle.PartialImmersion) {
                        ConstraintSet.INVISIBLE
                    } else {
                        ConstraintSet.GONE
                    }
                    setVisibility(R.id.drawer_header, titleVisibility)
                    setVisibility(R.id.drawer_solid_background, titleVisibility)
                    constrainHeight(R.id.drawer_content, ConstraintSet.WRAP_CONTENT)
                    // The header's close button, title and separator take their visibility from
                    // the values that drawerStyle returns.
                    setChildVisibility(
                        drawerView,
                        R.id.drawer_header_close_button,
                        drawerStyle.headerPaddingFor()
                    )
                    setChildVisibility(
                        drawerView,
                        R.id.drawer_header_title,
                        drawerStyle.titleVisibilityFor()
                    )
                    setChildVisibility(
                        drawerView,
                        R.id.drawer_header_separator,
                        drawerStyle.titleVisibilityFor()
                    )
                }
            }
        )

        return this
    }
}
