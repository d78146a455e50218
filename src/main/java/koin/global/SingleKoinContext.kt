package koin.global

import org.koin.core.KoinApplication
import org.koin.core.a_2
import org.koin.core.error.KoinAppAlreadyStartedException

class SingleKoinContext : KoinContext {

    private var application: a_2? = null

    /**
     * Only the first start succeeds. Later calls throw, even when given a different application.
     */
    override fun start(koinApplication: KoinApplication) {
        synchronized(this) {
            if (application != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            application = koinApplication.c()
        }
    }

    /**
     * Throws until start has stored a value.
     */
    override fun get(): a_2 {
        return application ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
