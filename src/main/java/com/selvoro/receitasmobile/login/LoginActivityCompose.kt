/*
 * Runs the sign-in in the browser. onCreate starts it with SIGN_IN unless the activity was opened
 * by a sign-in result or is being restored, and tapping the sign-up prompt starts it with SIGN_UP.
 * The browser comes back through a single-top PendingIntent to this activity, so the result
 * arrives in onCreate or onNewIntent. handleAuthResult requests tokens for the authorization
 * response, fetches the user, records both in AuthManager and ends through a session callback.
 * sessionEnd finishes on success and sends errors and cancels to AuthManager.onLoginFailed before
 * finishing.
 */
package com.selvoro.receitasmobile.login

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import app.auth.AppAuthSession
import app.auth.AuthLauncher
import app.account.useragent.ExternalUserAgentAuthHandler
import app.account.useragent.ExternalUserAgentAuthParameters
import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback
import com.selvoro.obderix.connect.externaluseragentauth.session.SessionCallbackHolder
import com.selvoro.obderix.connect.oauth.authenticate.AuthenticateType
import com.selvoro.obderix.connect.operation.userinfo.UserInfoService
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.login.ui.ComposableSingletons
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

/**
 * Login through the sign-in service's page in the browser: opening it starts the sign-in, the
 * prompt starts the sign-up; the browser's answer comes back to this activity, which trades the
 * code for tokens, loads the user and hands both to AuthManager.
 */
class LoginActivityCompose : ComponentActivity() {

    private lateinit var launcher: AuthLauncher

    /**
     * The fallback end of a session, used when SessionCallbackHolder returns no callback for a
     * result.
     */
    private val sessionEnd = object : ExternalUserAgentCallback {
        override fun onSuccess() = finish()
        override fun onError(error: Throwable) = fail(error)
        override fun onCancel() = fail(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AuthManager is initialized before the launcher is built and before any login starts, so
        // the result handlers can record the user.
        AuthManager.initialize(this)
        launcher = AuthLauncher(this)
        setContent {
            Row(modifier = Modifier.clickable { startLogin(AuthenticateType.SIGN_UP) }, content = ComposableSingletons.signUpPromptContent)
        }
        // savedInstanceState is checked so that a recreated activity, for example after rotation,
        // does not open the browser a second time.
        if (isAuthResult(intent)) handleAuthResult(intent)
        else if (savedInstanceState == null) startLogin(AuthenticateType.SIGN_IN)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (isAuthResult(intent)) handleAuthResult(intent)
    }

    override fun onDestroy() {
        launcher.dispose()
        super.onDestroy()
    }

    /**
     * The redirect is recognized when AppAuth can read either a response or an exception from the
     * intent's extras.
     */
    private fun isAuthResult(intent: Intent?) =
        intent != null && (AuthorizationResponse.fromIntent(intent) != null || AuthorizationException.fromIntent(intent) != null)

    private fun startLogin(type: AuthenticateType) {
        // From Android 12 (API 31), a PendingIntent must declare its mutability. This one is
        // mutable so the result can be added to it when it is sent back.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        // With SINGLE_TOP, the result reuses this activity when it is on top and is delivered
        // through onNewIntent instead of a new instance.
        val result = Intent(this, LoginActivityCompose::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        ExternalUserAgentAuthHandler(this).authorize(
            ExternalUserAgentAuthParameters(type, PendingIntent.getActivity(this, 0, result, flags)),
            sessionEnd
        )
    }

    private fun handleAuthResult(intent: Intent) {
        val session = AppAuthSession.create(intent)
        // Uses the callback SessionCallbackHolder returns, or sessionEnd when that is null.
        val callback = SessionCallbackHolder.takeCallback() ?: sessionEnd
        // Without an authorization response, the session's exception is passed on, or a plain
        // Exception when none can be read.
        val response = session.getAuthorizationResponse() ?: return callback.onError(session.getAuthorizationException() ?: Exception())
        launcher.requestToken(response.getTokenRequest()) { tokenResponse, exception ->
            session.updateTokenResponse(tokenResponse, exception)
            // The token answer is stored in the session before the tokens are read. When no tokens
            // come back, the flow ends with the request's exception, or a plain Exception if there
            // is none.
            val tokens = session.getTokens() ?: return@requestToken callback.onError(exception ?: Exception())
            UserInfoService().fetchUser(tokens) { user ->
                runOnUiThread {
                    user.fold(
                        onSuccess = { AuthManager.onLoggedIn(tokens, it); callback.onSuccess() },
                        onFailure = { callback.onError(it) }
                    )
                }
            }
        }
    }

    /**
     * Every error and cancel from sessionEnd ends here, with null for a cancel, and then closes
     * the activity.
     */
    private fun fail(error: Throwable?) {
        AuthManager.onLoginFailed(error)
        finish()
    }
}
