/*
 * Acts as one state of the player-controls state machine. Each transition method returns the next
 * PlayerControlsState: either this instance or a new drawer state built from the same constructor
 * arguments. For scrubbing, paused, buffering and ended, it calls the new state's doAction with
 * two lambdas. The first fires a WILL_ event on core; the second fires the matching DID_ event and
 * then a PlaybackCallbacks method. This class's own doAction animates drawerView into a collapsed,
 * hidden layout. It posts the before lambda at the start of the animation and the after lambda
 * once the animation ends and hideCommand has run.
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

internal class DrawerPresenter(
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
     * Playing is already this state, so no event fires and no animation starts.
     */
    override fun toPlaying(): PlayerControlsState =
        this

    /**
     * Scrubbing and buffering both announce the hint with hintSize in the bundle and then call
     * onStart; they differ only in which state class is built.
     */
    override fun toScrubbing(): PlayerControlsState =
        DrawerHintPresenter(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
                )
            },
            {
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                drawerCallbacks.onStart()
            }
        )

    /**
     * Both flags are ignored, so changes to media-control visibility never move the drawer out of
     * this state.
     */
    override fun withControlsVisibility(isMediaControlVisible: Boolean, isScrubbing: Boolean): PlayerControlsState =
        this

    /**
     * Paused, like ended, fires the full drawer events, which carry no hint size, and calls
     * onResume instead of onStart.
     */
    override fun toPaused(): PlayerControlsState =
        DrawerHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER.value
                )
            },
            {
                // DID_SHOW_DRAWER fires before onResume, so event listeners see the drawer as
                // shown before the callback runs.
                core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
                drawerCallbacks.onResume()
            }
        )

    override fun toBuffering(): PlayerControlsState =
        DrawerBufferingHintState(
            core,
            drawerInteractionHandler,
            drawerView,
            hintSize,
            drawerStyle,
            showCommand,
            hideCommand,
            drawerCallbacks
        ).doAction(
            {
                core.trigger(
                    InternalEvent.WILL_SHOW_DRAWER_HINT.value,
                    bundleOf(InternalEventData.HINT_SIZE.value to hintSize)
                )
            },
            {
                core.trigger(InternalEvent.DID_SHOW_DRAWER_HINT.value)
                drawerCallbacks.onStart()
            }
        )

    /**
     * Ended takes the same event path as paused but builds DrawerOpenState.
     */
    override fun toEnded(): PlayerControlsState =
        DrawerOpenState(core, drawerInteractionHandler, drawerView, hintSize, drawerStyle, showCommand, hideCommand, drawerCallbacks)
            .doAction(
                {
                    core.trigger(InternalEvent.WILL_SHOW_DRAWER.value)
                },
                {
                    core.trigger(InternalEvent.DID_SHOW_DRAWER.value)
                    drawerCallbacks.onResume()
                }
            )

    /**
     * An error keeps the current state and fires no event.
     */
    override fun toError(): PlayerControlsState

            =
        this

    /**
     * Returns this instance after handing the animation to DrawerAnimator, which lets transition
     * methods chain doAction directly onto a constructor call.
     */
    override fun doAction(before: () -> Unit, after: () -> Unit): DrawerPresenter =
        this.also {
            // At start, before is posted to the main looper, so it runs after the current message,
            // while drawerInteractionHandler.show() runs at once; at end, after is posted only
            // once hideCommand has returned.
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
                    it.apply {
                        // Drops the content's bottom constraint and pins its top to the parent's
                        // bottom, which places the content just below the drawer's visible area.
                        val drawerContent = R.id.drawer_content
                        clear(drawerContent, ConstraintSet.BOTTOM)
                        connect(drawerContent, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        // Hides the content, both backgrounds and the header in the target set;
                        // the header title and separator are then hidden directly on their views
                        // with setChildVisibility.
                        setVisibility(drawerContent, ConstraintSet.INVISIBLE)
                        setVisibility(R.id.drawer_gradient_background, ConstraintSet.INVISIBLE)
                        setVisibility(R.id.drawer_solid_background, ConstraintSet.INVISIBLE)
                        setVisibility(R.id.drawer_header, ConstraintSet.INVISIBLE)

                        // Wrap-content height keeps the content at its natural size while it sits
                        // below the parent.
                        constrainHeight(drawerContent, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    }
                    setChildVisibility(
                        drawerView,
                        R.id.drawer_header_title,
                        View.INVISIBLE
                    )

                    setChildVisibility(
                        drawerView,
                        R.id.drawer_header_separator,
                        View.INVISIBLE
                    )
                }
            )
        }


}
