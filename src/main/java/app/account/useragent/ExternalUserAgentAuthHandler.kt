package app.account.useragent

import android.content.Context
import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.externaluseragentauth.b_2

/**
 * Settings default to the shared holder's values, read when the handler is constructed.
 */
class ExternalUserAgentAuthHandler(
    val context: Context,
    val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.getSettings()
) {
    fun authorize(
        parameters: ExternalUserAgentAuthParameters,
        result: b_2
    ) {
        com.selvoro.obderix.connect.externaluseragentauth.session.b_2.a.b(result)
        // Registers the result callback, then always fails
        throw NullPointerException()
    }
}
