package com.selvoro.obderix.connect.externaluseragentauth

import android.content.Context
import app.externalauth.DeviceAuthorizationLauncherFactory

/** Activates a TV in the browser: with the pairing code the TV showed, or without one (the page asks for it). */
class ExternalUserAgentAuthenticator(private val context: Context) {

    fun autoActivateDevice(code: String, additionalParameters: Map<String, String>, callback: ExternalUserAgentCallback) {
        DeviceAuthorizationLauncherFactory(context).createLauncher().launchSession(code, additionalParameters, callback)
    }

    fun activateDevice(additionalParameters: Map<String, String>, callback: ExternalUserAgentCallback) {
        autoActivateDevice("", additionalParameters, callback)
    }
}
