/*
 * Holds the drawer in its hint layout and picks the next drawer state for each player event. Each
 * transition builds the next state from the same core, views, style, commands and callbacks, then
 * calls doAction on it with a before block that fires WILL_ events and an after block that fires
 * the matching DID_ events and notifies drawerCallbacks. This class's doAction animates drawerView
 * into the hint layout and returns itself, so a state can be built and animated in one expression.
 */
package com.selvoro.video.player.internal

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.selvoro.video.player.R
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

internal class DrawerHintState(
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
     * Moves to DrawerPresenter with the drawer hidden; after the hide only onStop is called,
     * whereas the hint transitions below also call onStart.
     */
    override fun toPlaying(): PlayerControlsState {
        return DrawerPresenter(core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks)
            .doAction(
                before = {
                    core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
                },
                after = {
                    core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                    drawerCallbacks.onStop()
                }
            )
    }

    /**
     * Pausing keeps the same instance, so no animation runs and no event fires.
     */
    override fun toPaused(): PlayerControlsState {
        return this
    }

    /**
     * Same hide-then-show-hint sequence as toScrubbing, but leads to DrawerBufferingHintState.
     */
    override fun toBuffering(): PlayerControlsState {
        // Unlike toScrubbing, the hide event carries withInteraction set to false; in after,
        // onStop runs before onStart, so the callbacks are stopped and then started again.
        return DrawerBufferingHintState(core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks)
            .doAction(
                before = {
                    core.trigger(InternalEvent.WILL_HIDE_DRAWER.value, bundleOf("withInteraction" to false))
                    core.trigger(
                        InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                        bundleOf(InternalEventData.HINT_SIZE.value to hintSize, InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false)
                    )
                },
                after = {
                    core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                    core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                    drawerCallbacks.onStop()
                    drawerCallbacks.onStart()
                }
            )
    }

    /**
     * Ending also keeps this state and fires nothing.
     */
    override fun toEnded(): PlayerControlsState {
        return this
    }

    /**
     * An error reuses the scrubbing transition, so it reaches DrawerHintPresenter with the same
     * events.
     */
    override fun toError(): PlayerControlsState {
        return toScrubbing()
    }

    /**
     * The hint is shown without animating the media control bottom guideline, and its size comes
     * from the constructor's hintSize.
     */
    override fun toScrubbing(): PlayerControlsState {
        return DrawerHintPresenter(core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks)
            .doAction(
                before = {
                    core.trigger(InternalEvent.WILL_HIDE_DRAWER.value)
                    core.trigger(
                        InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                        bundleOf(InternalEventData.HINT_SIZE.value to hintSize, InternalEventData.ANIMATE_MEDIA_CONTROL_BOTTOM_GUIDELINE.value to false)
                    )
                },
                after = {
                    core.trigger(InternalEvent.DID_HIDE_DRAWER.value)
                    core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                    drawerCallbacks.onStop()
                    drawerCallbacks.onStart()
                }
            )
    }

    override fun withControlsVisibility(
        isMediaControlVisible: Boolean,
        isScrubbing: Boolean
    ): PlayerControlsState {
        // Example: withControlsVisibility(false, true) goes to DrawerBufferingHintState, while
        // (true, false) returns this.
        if (isScrubbing) {
            return toBuffering()
        }
        return this
    }

    /**
     * before is posted rather than called, so when onStart runs on the main thread it executes on
     * a later loop pass, after release() and showCommand() have already run.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerHintState {
        // The constraints block rearranges header and content, sets the content height to 0 and
        // sets the close button, title and separator visibility directly on the child views, with
        // title and separator following drawerStyle.
        DrawerAnimator.animate(
            drawerView,
            onStart = {
                // The caller's actions run on the main thread
                Handler(Looper.getMainLooper()).post { before() }
                drawerInteractionHandler.release()
                showCommand()
            },
            onEnd = {
                Handler(Looper.getMainLooper()).post { after() }
            },
            constraints = { constraintSet ->
                constraintSet.clear(R.id.drawer_header, 4)
                constraintSet.connect(R.id.drawer_header, 3, 0, 3)
                constraintSet.connect(R.id.drawer_content, 3, R.id.drawer_header, 4)
                constraintSet.connect(R.id.drawer_content, 4, 0, 4)
                constraintSet.setVisibility(R.id.drawer_content, 0)
                constraintSet.setVisibility(R.id.drawer_gradient_background, 4)
                constraintSet.setVisibility(R.id.drawer_solid_background, 0)
                constraintSet.setVisibility(R.id.drawer_header, drawerStyle.headerPaddingFor())
                constraintSet.constrainHeight(R.id.drawer_content, 0)
                setChildVisibility(drawerView, R.id.drawer_header_close_button, View.VISIBLE)
                setChildVisibility(drawerView, R.id.drawer_header_title, drawerStyle.titleVisibilityFor())
                setChildVisibility(drawerView, R.id.drawer_header_separator, drawerStyle.titleVisibilityFor())
            }
        )
        // Returning this lets the transitions chain construction and animation into one
        // expression.
        return this
    }
}
