package com.selvoro.video.player.internal

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Supplies the coroutine dispatchers for main-thread and background work.
 */
internal interface DispatcherProvider {
	fun main(): CoroutineDispatcher
	fun background(): CoroutineDispatcher
}
