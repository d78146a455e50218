/*
 * Holds an auth session, registers itself as that session's listener when built, and keeps a
 * weakly held provider that each setAuthProvider call replaces.
 */
package tv.com.selvoro.globocastsdk.view.router

import app.cast.AuthSession
import pelrebex.AuthProvider
import java.lang.ref.WeakReference

class AuthenticationRouter(val authenticator: AuthSession) : BaseRouter() {

    private var authProviderRef: WeakReference<AuthProvider>? = null

    init {
        authenticator.addAuthListener(this)
    }

    fun setAuthProvider(authProvider: AuthProvider) {
        authProviderRef?.clear()
        authProviderRef = WeakReference(authProvider)
    }
}
