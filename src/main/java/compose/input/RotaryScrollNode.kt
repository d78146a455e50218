/*
 * Modifier node that forwards rotary scroll events to optional lambdas and treats a missing lambda
 * as not consuming the event.
 */
package compose.input

import androidx.compose.ui.Modifier

/**
 * Both lambdas take the event as receiver and are vars, so they can be replaced on a live node.
 */
internal class RotaryScrollNode internal constructor(
    var onEvent: (RotaryScrollEvent.() -> Boolean)?,
    var onPreEvent: (RotaryScrollEvent.() -> Boolean)?
) : Modifier.Node(), RotaryScrollHandler {

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onEvent?.invoke(event) ?: false

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onPreEvent?.invoke(event) ?: false
}
