/*
 * The same Runnable wrapper, used for callbacks posted when an animation ends.
 */
package com.selvoro.video.player.internal

internal class MainThreadInvokerAfter(private val function: () -> Unit) : Runnable {

    override fun run() {
        function.invoke()
    }
}
