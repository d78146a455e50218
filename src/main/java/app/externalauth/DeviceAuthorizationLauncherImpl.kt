/*
 * Starts a device authorization session. It registers the callback in the shared
 * SessionCallbackHolder, then builds the activation URL from the redirect, app, device, platform
 * and user-code query parameters plus any extras. Finally it opens
 * ExternalUserAgentSessionActivity with that URL. The callback is stored before the activity
 * starts, so it is already in place when the session begins.
 */
package app.externalauth

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat.startActivity
import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.deviceauthorizationgrant.DeviceAuthorizationGrantConfiguration
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback
import com.selvoro.obderix.connect.externaluseragentauth.session.ExternalUserAgentSessionActivity
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionCallbackHolder
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionUris

class DeviceAuthorizationLauncherImpl(
    private val context: Context,
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings
) : DeviceAuthorizationLauncher {

    override fun launchSession(
        userCode: String,
        additionalParameters: Map<String, String>,
        result: ExternalUserAgentCallback
    ) {
        SessionCallbackHolder.setCallback(result)
        val sessionUriBuilder = DeviceAuthorizationGrantConfiguration(settings.environment).autoActivateUrl
        // Starts the query string with '?', so the base activation URL must not already contain
        // one.
        sessionUriBuilder.append("?redirect_uri=${SessionUris.getActivationUri()}")
        // appId and deviceToken are read from ObdeRixSettingsHolder, not from the injected
        // settings.
        sessionUriBuilder.append("&app_id=${ObdeRixSettingsHolder.settings.appId}")
        sessionUriBuilder.append("&device_token=${ObdeRixSettingsHolder.settings.deviceToken}")
        sessionUriBuilder.append("&platform=android-app")
        sessionUriBuilder.append("&code=${userCode}")
        for (key in additionalParameters.keys) {
            // Each extra is appended as &key=value in map order; for example, {lang=en} adds
            // &lang=en.
            sessionUriBuilder.append("&${key}=${additionalParameters[key]}")
        }
        val intent = Intent(context, ExternalUserAgentSessionActivity::class.java)
        // The full URL is passed to the activity as a string extra under this key.
        intent.putExtra("externalUserAgentSession", sessionUriBuilder.toString())
        startActivity(context, intent, null)
    }
}
