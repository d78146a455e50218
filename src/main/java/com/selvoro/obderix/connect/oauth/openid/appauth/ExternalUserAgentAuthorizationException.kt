package com.selvoro.obderix.connect.oauth.openid.appauth

import net.openid.appauth.AuthorizationException

/** An AppAuth authorization failure as the SDK passes it on. */
class ExternalUserAgentAuthorizationException(val authorizationException: AuthorizationException) :
    Exception(authorizationException)
