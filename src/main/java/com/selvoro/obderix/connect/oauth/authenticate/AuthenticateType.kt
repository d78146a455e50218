package com.selvoro.obderix.connect.oauth.authenticate

/** Whether the browser step opens the sign-in or the sign-up page. */
enum class AuthenticateType {
    SIGN_IN,
    SIGN_UP
}
