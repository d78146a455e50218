package com.selvoro.obderix.connect.devices.signinpassword.dto

/** The password log-in answer. */
class GlbIdLogInResponse(val idToken: String, val accessToken: String)
