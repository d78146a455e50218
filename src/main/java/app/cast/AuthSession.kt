/*
 * Holds an authentication session and pushes itself to whichever connection listener is attached,
 * both when the listener is attached and whenever a global id is set.
 */
package app.cast

import app.cast2.AuthCallback
import app.cast2.CastService
import app.login.network.AuthApi
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakReferenceBase

class AuthSession(
    private val authApi: AuthApi
) : WeakReferenceBase<Any>(), AuthCallback {

    private var authenticator: CastService.ConnectionListener? = null

    private var appId = ""
    private var globalId = ""

    private var tokenSet = false


    fun setGlobalId(glb: String) {
        this.globalId = glb
        this.tokenSet = true
        authenticator?.onStateChanged(this)
    }

    fun detachAuthenticator() {
        // The listener is told about null before the reference is dropped, so it sees the session
        // go away.
        authenticator?.onStateChanged(null)
        authenticator = null
    }


    fun attachAuthenticator(authenticator: CastService.ConnectionListener?) {
        this.authenticator = authenticator
        authenticator?.onStateChanged(this)
    }
}
