package com.selvoro.obderix.connect.externaluseragentauth.session

import app.obderix.ObdeRixSettingsHolder

/** Where the browser sends the user back once a device is activated. */
object SessionUris {
    fun getActivationUri(): String = "${ObdeRixSettingsHolder.settings.redirectUri.scheme}.activation:/activated"
}
