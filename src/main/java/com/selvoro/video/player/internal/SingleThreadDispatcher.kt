/*
 * Shared scope whose coroutines all run on one dedicated executor thread, so their code never runs
 * in parallel.
 */
package com.selvoro.video.player.internal

import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

internal object SingleThreadDispatcher: CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
