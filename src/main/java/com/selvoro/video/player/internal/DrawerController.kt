/*
 * Behaves as a PlayerControlsState by delegating every transition to an inner state, replacing
 * that state with the result and returning itself, so callers keep one reference. show() must run
 * before any transition or updateHintSize call, since those read the lateinit state and throw
 * while it is unset. isShowing and isCollapsedOrHidden check initialization first and return false
 * instead. The hint size carries over from the previous inner state when one exists.
 */
package com.selvoro.video.player.internal

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.selvoro.video.player.base.InternalEvent
import com.selvoro.video.player.base.InternalEventData
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle
import io.meltaria.player.components.Core

@Suppress("LongParameterList")
internal class DrawerController(
    private val core: Core,
    private val drawerInteractionHandler: PluginLifecycle,
    private val drawerView: ConstraintLayout,
    hintSize: Int,
    private val drawerStyle: DrawerStyle,
    private val showCommand: () -> Unit,
    private val hideCommand: () -> Unit,
    private val drawerCallbacks: PlaybackCallbacks
) : PlayerControlsState(hintSize) {
    /**
     * Current inner state. It is unset until show() runs and is replaced by every transition
     * afterwards.
     */
    private lateinit var state: PlayerControlsState

    override fun withControlsVisibility(
        isMediaControlVisible: Boolean,
        isScrubbing: Boolean
    ): DrawerController {
        state = state.withControlsVisibility(isMediaControlVisible, isScrubbing)
        return this
    }

    fun updateHintSize(hintSize: Int) {
        // Only an actual change triggers DID_RESIZED_DRAWER_HINT on the core, so repeating the
        // same size sends nothing. The event goes out before the stored size changes.
        if (state.hintSize != hintSize) {
            core.trigger(
                InternalEvent.DID_RESIZED_DRAWER_HINT.value,
                bundleOf(
                    InternalEventData.HINT_SIZE.value to hintSize
                )
            )
            state.hintSize = hintSize
        }
    }

    override fun toPlaying(): DrawerController {
        state = state.toPlaying()
        return this
    }

    override fun toPaused(): DrawerController {
        state = state.toPaused()
        return this
    }

    override fun toBuffering(): DrawerController {
        state = state.toBuffering()
        return this
    }

    override fun toScrubbing(): DrawerController {
        state = state.toScrubbing()
        return this
    }

    override fun toEnded(): DrawerController {
        state = state.toEnded()
        return this
    }

    override fun toError(): DrawerController {
        state = state.toError()
        return this
    }

    /**
     * Each call builds a fresh DrawerPresenter, runs its doAction at once and discards the
     * previous inner state. The hint size comes from that previous state if set, otherwise from
     * this controller's own hintSize given at construction.
     */
    fun show() {
        state = DrawerPresenter(
            core = core,
            drawerInteractionHandler = drawerInteractionHandler,
            drawerView = drawerView,
            hintSize = if (this::state.isInitialized) state.hintSize else hintSize,
            drawerStyle = drawerStyle,
            showCommand = showCommand,
            hideCommand = hideCommand,
            drawerCallbacks = drawerCallbacks
        )
            .apply { doAction() }
    }

    /**
     * True only while the inner state is a DrawerPresenter; any transition to another state type
     * makes it false.
     */
    fun isShowing(): Boolean {
        return this::state.isInitialized && state is DrawerPresenter
    }

    fun isCollapsedOrHidden(): Boolean {
        return if (!this::state.isInitialized) {
            false
        } else {
            // True only for DrawerHintState or DrawerOpenState; a freshly shown DrawerPresenter
            // counts as neither.
            state is DrawerHintState || state is DrawerOpenState
        }
    }
}
