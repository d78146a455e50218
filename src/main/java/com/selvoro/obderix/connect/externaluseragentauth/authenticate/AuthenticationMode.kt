package com.selvoro.obderix.connect.externaluseragentauth.authenticate

/** How the user signed in: through OpenID Connect or with a GLBID session. */
enum class AuthenticationMode {
    OIDC,
    GLBID
}
