/*
 * Registers a context, starts an empty Koin application in it, then runs the caller's declarations
 * and creates eager instances.
 */
package koin.global

import org.koin.core.KoinApplication

fun koinApplication(
    koinContext: KoinContext = SingleKoinContext(),
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // Throws if a context is already registered, so this can succeed only once.
    KoinContextHolder.startContext(koinContext)

    val koinApplication = KoinApplication.init()

    KoinContextHolder.startApplication(koinApplication)

    appDeclaration(koinApplication)

    // Runs only after every declaration has been applied, so eager instances can resolve all of
    // them.
    koinApplication.createEagerInstances()

    return koinApplication
}
