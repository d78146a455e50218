package com.selvoro.obderix.connect.oauth.exception

/** No user is signed in, or their tokens are gone. */
class NotAuthenticatedException : Exception()

/** The sign-in service refused the refresh token; [refreshToken] is the one refused. */
class InvalidGrantException(var refreshToken: String? = null) : Exception()
