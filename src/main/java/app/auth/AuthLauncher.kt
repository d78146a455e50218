/*
 * Drives the browser sign-in and the following code-for-token exchange through one AppAuth
 * AuthorizationService built from the context. launch sends the AuthRequest to the browser. When
 * no activity can handle it, launch reports a browser error to analytics and opens the error
 * screen instead. requestToken runs the token request and passes the callback results wrapped in
 * the app's holder types. dispose releases the service, after which it can no longer serve
 * requests.
 */
package app.auth

import analytics.bus.AnalyticsEventBus
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import app.auth.browser.UnsupportedBrowserNavigator
import app.auth.token.TokenRequestHolder
import app.auth.token.TokenResponseHolder
import app.result.FailureResult
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationException
import com.selvoro.receitasmobile.core.ServerSettings
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService

open class AuthLauncher constructor(
    open val context: Context,
) {

    /**
     * Built once with the instance, so the configuration chosen from ServerSettings.override is
     * fixed when the launcher is constructed; later changes have no effect here.
     */
    private val authService: AuthorizationService = AuthorizationService(context, appAuthConfiguration())
    private val cancelHandler = UnsupportedBrowserNavigator(context)

    // Pointed at the stand-in on this machine (plain http), AppAuth's https-only connections give way.
    private fun appAuthConfiguration(): AppAuthConfiguration =
        if (ServerSettings.override == null) AppAuthConfiguration.DEFAULT
        else AppAuthConfiguration.Builder().setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }.build()

    fun dispose() {
        authService.dispose()
    }

    fun launch(request: AuthRequest, intent: PendingIntent) {
        try {
            // The same PendingIntent serves as both completion and cancellation target, so both
            // outcomes arrive at one place.
            authService.performAuthorizationRequest(request.getRequest(), intent, intent)
        } catch (exception: ActivityNotFoundException) {
            AnalyticsEventBus.instance().dispatchError(FailureResult(ErrorEventType.BROWSER_ERROR.value, exception))
            cancelHandler.launchBrowserErrorActivity()
        }
    }

    fun requestToken(
        tokenRequestHolder: TokenRequestHolder,
        callback: (tokenResponseHolder: TokenResponseHolder?, authorizationException: ExternalUserAgentAuthorizationException?) -> Unit
    ) {
        // Each result is wrapped only when non-null, so the callback receives null on the side
        // that is absent.
        authService.performTokenRequest(tokenRequestHolder.tokenRequest) { tokenResponse, authorizationException ->
            callback(
                tokenResponse?.let {
                    TokenResponseHolder(it)
                },
                authorizationException?.let {
                    ExternalUserAgentAuthorizationException(it)
                }
            )
        }
    }
}
