package com.selvoro.obderix.connect.core.model

import android.net.Uri

/** What the app tells the account SDK about itself; kept in ObdeRixSettingsHolder. */
class ObdeRixConnectSettings(
    val environment: ObdeRixEnvironment,
    val clientID: String,
    val redirectUri: Uri,
    val appId: String,
    val serviceID: Int,
    val productSettings: ProductSettings,
    var deviceToken: String? = null
) {
    class ProductSettings(val productName: String)
}
