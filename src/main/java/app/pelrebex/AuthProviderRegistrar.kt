/*
 * Hands an auth provider to the ViewRouters instance that requireInstance returns.
 */
package app.pelrebex

import pelrebex.AuthProvider
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

class AuthProviderRegistrar {
    fun registerAuthProvider(authProvider: AuthProvider) = ViewRouters.requireInstance().setAuthProvider(authProvider)
}
