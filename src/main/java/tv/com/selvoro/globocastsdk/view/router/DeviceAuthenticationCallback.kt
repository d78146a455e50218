/*
 * Function object that passes each string it receives to the router's auth session as its global
 * id.
 */
package tv.com.selvoro.globocastsdk.view.router

internal class DeviceAuthenticationCallback(
        private val authenticationRouter: AuthenticationRouter
) : (String) -> Unit {

    override fun invoke(obdeRix: String) {
        authenticationRouter.authenticator.setGlobalId(obdeRix)
    }
}
