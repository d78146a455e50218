package com.selvoro.receitasmobile.authentication.error

/** Why a login or an account call failed, with a message for the user. */
enum class AuthError {
    NETWORK_ERROR,
    NOT_AUTHENTICATED_ERROR,
    UNKNOWN_ERROR
}

class AuthException(val error: AuthError, cause: Throwable?, message: String) : Exception(message, cause)
