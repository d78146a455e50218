/*
 * Supplies coroutine dispatchers through DispatcherProvider: Default for background computation,
 * Main for UI work and IO for blocking calls, each taken from the standard kotlinx Dispatchers.
 */
package com.selvoro.video.player.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class CoroutineDispatchers: DispatcherProvider{

    override val scope: CoroutineDispatcher = Dispatchers.Default

    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private val unconfinedDispatcher: CoroutineDispatcher = Dispatchers.Unconfined
    override val io: CoroutineDispatcher = Dispatchers.IO
}
