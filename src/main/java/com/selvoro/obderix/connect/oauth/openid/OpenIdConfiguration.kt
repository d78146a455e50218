/*
 * Builds the authorize, sign-up and token URIs from one host chosen by environment.
 */
package com.selvoro.obderix.connect.oauth.openid

import android.net.Uri
import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.receitasmobile.core.ServerSettings

/** The sign-in service's OpenID endpoints for an environment. */
class OpenIdConfiguration(private val environment: ObdeRixEnvironment) {

    /**
     * Production has its own host, and any other environment puts its lowercased enum name into
     * the host. Each endpoint path goes through ServerSettings.resolve before parsing.
     */
    private val host: String
        get() = when (environment) {
            ObdeRixEnvironment.PROD -> "https://id.accounts.media.example"
            else -> "https://id.accounts.${environment.name.lowercase()}.media-internal.example"
        }

    fun authorizationEndpoint(): Uri = Uri.parse(ServerSettings.resolve("$host/oauth/authorize"))

    fun signUpEndpoint(): Uri = Uri.parse(ServerSettings.resolve("$host/oauth/sign-up"))

    fun tokenEndpoint(): Uri = Uri.parse(ServerSettings.resolve("$host/oauth/token"))
}
