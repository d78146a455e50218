package com.selvoro.obderix.connect.kids.authkidservice.dto

import auth.jwt.JwtDecoder

/** The tokens the kids service gives for a chosen kid profile. */
data class AuthKidResponse(val idToken: String, val accessToken: String) {

    /** The kid's glbid, from the id token's claims; null when it has none. */
    fun extractGlbid(): String? = JwtDecoder.decode(idToken)["glbid"] as? String
}
