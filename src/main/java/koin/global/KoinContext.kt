/*
 * Contract for a holder that starts a Koin application and returns its Koin.
 */
package koin.global

import org.koin.core.KoinApplication
import org.koin.core.Koin

interface KoinContext {
    fun start(koinApplication: KoinApplication)
    fun get(): Koin
}
