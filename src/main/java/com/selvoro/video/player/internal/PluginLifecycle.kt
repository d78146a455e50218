/*
 * Defines the controls a drawer controller exposes: enabling, showing and hiding, release, and
 * open and close callbacks.
 */
package com.selvoro.video.player.internal

internal interface PluginLifecycle {
    fun enable()
    fun show()
    fun hide()
    fun release()
    fun setOnCloseListener(block: () -> Unit)
    fun setOnOpenListener(block: () -> Unit)
}
