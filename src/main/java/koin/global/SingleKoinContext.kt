/*
 * KoinContext that keeps the Koin of the first application started and rejects any later start.
 */
package koin.global

import org.koin.core.KoinApplication
import org.koin.core.Koin
import org.koin.core.error.KoinApplicationAlreadyStartedException

class SingleKoinContext : KoinContext {

    private var application: Koin? = null

    override fun start(koinApplication: KoinApplication) {
        // The synchronized check-and-set lets only one of several concurrent start calls succeed.
        synchronized(this) {
            if (application != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            application = koinApplication.koin
        }
    }

    override fun get(): Koin {
        // Throws IllegalStateException if called before start.
        return application ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
