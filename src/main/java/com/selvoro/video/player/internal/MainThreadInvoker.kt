/*
 * Wraps a Kotlin function as a Runnable so it can be posted to a Handler.
 */
package com.selvoro.video.player.internal

internal class MainThreadInvoker(private val function: () -> Unit) : Runnable {

    override fun run() {
        function.invoke()
    }
}
