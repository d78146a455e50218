package com.selvoro.receitasmobile.authentication

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.configuration.ConfigurationHolder
import app.auth2.AuthExceptionMapper
import app.obderix.ObdeRixSettingsHolder
import auth.AuthUser
import auth.callback.AuthListener
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.receitasmobile.login.LoginActivityCompose
import network.TimeoutHttpClient
import okhttp3.Headers.Companion.headersOf
import requests.EventRequests
import java.util.UUID

/**
 * The app's one door to the account SDK: the login state, the user and the ids the app reads.
 * Several names stand for one value (the callers' names): every user-id name gives the logged-in
 * user's id ("" when logged out), every login-flag name gives whether tokens are stored.
 */
object AuthManager {

    private const val PREFERENCES = "ReceitasAuth"

    private lateinit var context: Context
    private var pendingListener: AuthListener? = null

    /** Sets the SDK's settings and keeps the app context; the Application calls it once. */
    fun initialize(context: Context) {
        this.context = context.applicationContext
        ConfigurationHolder.loadDefaultConfiguration()
        if (!ObdeRixSettingsHolder.isInitialized) {
            ObdeRixSettingsHolder.updateSettings(
                ObdeRixConnectSettings(
                    environment = ObdeRixEnvironment.PROD,
                    clientID = "receitas-android",
                    redirectUri = Uri.parse("com.selvoro.receitasmobile:/oauth2redirect"),
                    appId = "receitas",
                    serviceID = 6807,
                    productSettings = ObdeRixConnectSettings.ProductSettings("receitas")
                )
            )
        }
    }

    private val accountService: AccountService get() = AccountService(context)

    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun tokens(): ObdeRixConnectTokens? {
        if (!this::context.isInitialized) return null
        var tokens: ObdeRixConnectTokens? = null
        accountService.getTokens { tokens = it.getOrNull() }
        return tokens
    }

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = tokens() != null

    fun isLoggedIn(): Boolean = isLoggedIn

    fun isUserLogged(): Boolean = isLoggedIn

    fun isUserLoggedIn(): Boolean = isLoggedIn

    val isLoggedGlobo: Boolean get() = isLoggedIn

    @get:JvmName("glbIdValue")
    val glbId: String get() = tokens()?.glbId.orEmpty()

    fun getGlbId(): String = glbId

    fun getGlobalId(): String = glbId

    @get:JvmName("userIdValue")
    val userId: String get() = glbId

    fun getUserId(): String = glbId

    val obdeRix: String get() = glbId

    /** The premium id the player asks for is the logged-in user's id. */
    val premiumId: String get() = glbId

    fun getToken(): String = tokens()?.accessToken.orEmpty()

    /** A random id kept on this device, for when nobody is logged in. */
    fun getAnonymousId(): String {
        if (!this::context.isInitialized) return ""
        return preferences.getString("anonymousId", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("anonymousId", it).apply() }
    }

    fun getFallbackUserId(): String = getAnonymousId()

    /** The id analytics falls back to when no user is logged in. */
    val subscriptionId: String get() = getAnonymousId()

    val gender: String? get() = if (isLoggedIn) preferences.getString("gender", null) else null

    fun currentUser(): AuthUser? {
        if (!isLoggedIn) return null
        return AuthUser(
            name = preferences.getString("name", null),
            email = preferences.getString("email", null),
            photoUrl = preferences.getString("photoUrl", null)
        )
    }

    /**
     * Loads the logged-in user, or opens the login screen and reports when it ends.
     */
    fun authenticate(context: Context, listener: AuthListener) {
        initialize(context)
        listener.onStart()
        val user = currentUser()
        if (user != null) {
            listener.onUserLoaded(user)
            return
        }
        pendingListener = listener
        context.startActivity(Intent(context, LoginActivityCompose::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The login screen ended with these tokens and this user. */
    internal fun onLoggedIn(tokens: ObdeRixConnectTokens, user: ObdeRixUser) {
        accountService.saveTokens(tokens)
        preferences.edit()
            .putString("name", user.fullName)
            .putString("email", user.email)
            .putString("photoUrl", user.photoURL?.toString())
            .putString("gender", user.gender)
            .apply()
        pendingListener?.onUserLoaded(currentUser()!!)
        pendingListener = null
    }

    /** The login screen ended without a user. */
    internal fun onLoginFailed(error: Throwable?) {
        pendingListener?.onError(AuthExceptionMapper.toAuthException(error ?: NotAuthenticatedException()))
        pendingListener = null
    }

    /** Clears the local state and tells the sign-in service, without waiting for its answer. */
    fun logout(context: Context) {
        initialize(context)
        tokens()?.let { tokens ->
            val uri = DevicesConfiguration(ObdeRixSettingsHolder.settings.environment).getLogoutUri()
            val request = EventRequests.buildPost(uri, "{}", headersOf("Authorization", "${tokens.accessType} ${tokens.accessToken}"))
            TimeoutHttpClient().enqueue(request) { it.getOrNull()?.close() }
        }
        accountService.clearTokens()
        preferences.edit().remove("name").remove("email").remove("photoUrl").remove("gender").apply()
    }
}
