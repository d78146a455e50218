/*
 * Receives authentication failures as AuthException, or notice that the user cancelled.
 */
package auth.callback

import com.selvoro.receitasmobile.authentication.error.AuthException

interface AuthErrorListener {
    fun onError(error: AuthException)
    fun onCancel()
}
