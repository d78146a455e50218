/*
 * Turns any throwable from the connect and OAuth libraries into an AuthException carrying an
 * AuthError code and a Portuguese user message. Wrapper exceptions are unwrapped first, so the
 * category comes from the innermost non-wrapper cause.
 */
package app.auth2

import com.selvoro.obderix.connect.core.exception.ObdeRixConnectException
import com.selvoro.obderix.connect.core.networking.error.NetworkException
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.receitasmobile.authentication.error.AuthError
import com.selvoro.receitasmobile.authentication.error.AuthException

internal object AuthExceptionMapper {
    /**
     * Recursion peels nested ObdeRixConnectException wrappers. A wrapper with a null cause falls
     * to UNKNOWN_ERROR with a null exception.
     */
    internal fun toAuthException(exception: Throwable?): AuthException {
        return when (exception) {
            is ObdeRixConnectException -> toAuthException(exception.cause) // Unwrap ObdeRixConnectException
            is NetworkException -> AuthException(AuthError.NETWORK_ERROR, exception, "Erro de conexão")
            is NotAuthenticatedException -> AuthException(AuthError.NOT_AUTHENTICATED_ERROR, exception, "Usuário não logado")
            else -> AuthException(AuthError.UNKNOWN_ERROR, exception, "Erro desconhecido")
        }
    }
}
