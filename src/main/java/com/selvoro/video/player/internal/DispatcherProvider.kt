/*
 * Groups three coroutine dispatchers, including a main-thread dispatcher and one named io, behind
 * one interface.
 */
package com.selvoro.video.player.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

internal interface DispatcherProvider {
	val scope: CoroutineDispatcher
	val mainDispatcher: MainCoroutineDispatcher
	val io: CoroutineDispatcher
}
