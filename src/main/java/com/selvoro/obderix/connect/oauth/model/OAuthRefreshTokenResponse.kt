package com.selvoro.obderix.connect.oauth.model

/** The refresh-token endpoint's answer. */
class OAuthRefreshTokenResponse(val idToken: String, val accessToken: String, val refreshToken: String)
