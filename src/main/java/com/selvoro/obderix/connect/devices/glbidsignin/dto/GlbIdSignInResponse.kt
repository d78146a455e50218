package com.selvoro.obderix.connect.devices.glbidsignin.dto

/** The GLBID sign-in answer. */
class GlbIdSignInResponse(val idToken: String, val accessToken: String)
