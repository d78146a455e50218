package compose.input

import androidx.compose.ui.node.DelegatableNode

/**
 * Each pass has its own method and reports its own consumed result.
 */
interface RotaryScrollHandler : DelegatableNode {
    /**
     * Handles a rotary scroll event.
     *
     * @return Whether the event was consumed.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Handles a rotary scroll event in the pre-event pass.
     *
     * @return Whether the event was consumed.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
