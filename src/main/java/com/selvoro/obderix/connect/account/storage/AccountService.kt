package com.selvoro.obderix.connect.account.storage

import android.content.Context
import com.google.gson.Gson
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException

/** Keeps the signed-in user's tokens in the app-private "ObdeRixAccount" preferences. */
class AccountService(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("ObdeRixAccount", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** Delivers the stored tokens, or null when nobody is signed in. */
    fun getTokens(callback: (Result<ObdeRixConnectTokens?>) -> Unit) {
        callback(runCatching { readTokens() })
    }

    fun saveTokens(tokens: ObdeRixConnectTokens) {
        preferences.edit().putString(TOKENS_KEY, gson.toJson(tokens)).commit()
    }

    fun updateTokens(tokens: ObdeRixConnectTokens) = saveTokens(tokens)

    fun clearTokens() {
        preferences.edit().remove(TOKENS_KEY).commit()
    }

    /** Throws NotAuthenticatedException when no tokens are stored. */
    suspend fun checkSignedIn() {
        readTokens() ?: throw NotAuthenticatedException()
    }

    private fun readTokens(): ObdeRixConnectTokens? =
        preferences.getString(TOKENS_KEY, null)?.let { gson.fromJson(it, ObdeRixConnectTokens::class.java) }

    private companion object {
        const val TOKENS_KEY = "tokens"
    }
}
