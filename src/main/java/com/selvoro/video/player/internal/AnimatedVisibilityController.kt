/*
 * Lets callers show or hide something, choosing whether to animate the change.
 */
package com.selvoro.video.player.internal

interface AnimatedVisibilityController {
    fun show(animated: Boolean)
    fun hide(animated: Boolean)
}
