/*
 * Process-wide slot for one KoinContext. startContext must run first; until then, getContext,
 * getKoin and startApplication throw IllegalStateException.
 */
package koin.global

import org.koin.core.KoinApplication
import org.koin.core.Koin

object KoinContextHolder {
    private var koinContext: KoinContext? = null

    fun getKoin(): Koin {
        return getContext().get()
    }

    fun getContext(): KoinContext {
        return koinContext
            ?: throw IllegalStateException(
                "No Koin Context configured. Please use startKoin or koinApplication DSL. "
            )
    }

    fun startContext(koinContext: KoinContext) {
        // The lock makes the check and the assignment atomic, so only one of several concurrent
        // calls registers and any later call throws.
        synchronized(this) {
            if (this.koinContext != null) {
                throw IllegalStateException("A KoinContext is already started")
            }
            this.koinContext = koinContext
        }
    }

    fun startApplication(koinApplication: KoinApplication) {
        // Whether a repeated start is allowed is up to the registered context.
        getContext().start(koinApplication)
    }
}
