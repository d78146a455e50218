/*
 * Fetches the user info endpoint for the settings' environment, sending the tokens' access header,
 * and maps the JSON answer to an ObdeRixUser.
 */
package com.selvoro.obderix.connect.operation.userinfo

import android.net.Uri
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.model.ObdeRixUser
import com.selvoro.obderix.connect.devices.DevicesConfiguration
import app.obderix.ObdeRixSettingsHolder
import json.JsonResponseParser
import network.AsyncClient
import network.TimeoutHttpClient
import okhttp3.Headers.Companion.headersOf
import requests.EventRequests

/** Asks the sign-in service who the tokens belong to. */
class UserInfoService(
    private val client: AsyncClient = TimeoutHttpClient(),
    private val settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings
) {
    /**
     * Every field is nullable; the mapping below either supplies a fallback or keeps null.
     */
    private class UserInfoResponse(
        val glbid: String?,
        val name: String?,
        val email: String?,
        val picture: String?,
        val gender: String?
    )

    fun fetchUser(tokens: ObdeRixConnectTokens, callback: (Result<ObdeRixUser>) -> Unit) {
        val uri = DevicesConfiguration(settings.environment).getUserInfoUri()
        /**
         * The header joins the token type and the token with a space; for example, type Bearer and
         * token abc give "Bearer abc".
         */
        val request = EventRequests.buildGet(uri, headersOf("Authorization", "${tokens.accessType} ${tokens.accessToken}"))
        client.enqueue(request) { result ->
            callback(result.mapCatching { response ->
                val info = JsonResponseParser().parse(response, UserInfoResponse::class.java)
                // mapCatching turns a parse failure into a failed result, and a missing glbid
                // falls back to the one in the tokens.
                ObdeRixUser(info.glbid ?: tokens.glbId, info.name, info.email, info.picture?.let(Uri::parse), info.gender)
            })
        }
    }
}
