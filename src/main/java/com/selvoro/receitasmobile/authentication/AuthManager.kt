package com.selvoro.receitasmobile.authentication

/**
 * The signed-in user as the home banner's targeting reads it. Until the login joins the build no
 * user is signed in.
 */
object AuthManager {
    val isLoggedIn: Boolean get() = false

    val obdeRix: String get() = ""
}
