/*
 * Callbacks for an authentication flow: start, a loaded AuthUser, or an AuthException failure.
 */
package auth.callback

import auth.AuthUser
import com.selvoro.receitasmobile.authentication.error.AuthException

interface AuthListener {
    fun onStart()
    fun onUserLoaded(user: AuthUser)
    fun onError(error: AuthException)
}
