package koin.global

import org.koin.core.KoinApplication
import org.koin.core.a_2

/**
 * Stores the application passed to start and hands it out through get.
 */
interface KoinContext {
    fun start(koinApplication: KoinApplication)
    fun get(): a_2
}
