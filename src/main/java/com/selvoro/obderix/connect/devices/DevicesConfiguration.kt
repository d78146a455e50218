/*
 * Maps an environment to the devices host and exposes one builder per endpoint path. Each getter
 * calls hostProvider for a new StringBuilder, appends its path and, except for the sign-in getter,
 * parses the text into an Android Uri. Because hostProvider is a var, a replacement lambda affects
 * every getter from its next call onward.
 */
package com.selvoro.obderix.connect.devices

import android.net.Uri
import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.receitasmobile.core.ServerSettings

class DevicesConfiguration(private val environment: ObdeRixEnvironment) {

    // Builds a fresh devices host for the configured environment on each call
    var hostProvider: () -> StringBuilder = {
        when (environment) {
            // Production uses a fixed host; any other environment puts its lowercase name into the
            // host, so a constant named STAGING would pass
            // devices.accounts.staging.media-internal.example to ServerSettings.resolve.
            ObdeRixEnvironment.PROD -> StringBuilder(ServerSettings.resolve("https://devices.accounts.media.example"))
            else -> StringBuilder(ServerSettings.resolve("https://devices.accounts.${environment.name.lowercase()}.media-internal.example"))
        }
    }

    fun getAeidTypeUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/authorize/aeid-type")
            .toString()
    )
    fun getAuthorizeUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/authorize")
            .toString()
    )
    /**
     * Returns the builder instead of a Uri, so the caller may append more; serviceId 7 gives the
     * host followed by /auth/sign-in/7.
     */
    fun getSignInUrl(serviceId: Int): StringBuilder = hostProvider
        .invoke()
        .append("/auth/sign-in/$serviceId")
    fun getLogoutUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/glbid/logout")
            .toString()
    )
    fun getUserInfoUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/glbid/userinfo")
            .toString()
    )
    fun getAuthorizeServiceUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/authorize/service")
            .toString()
    )
    fun getRefreshTokenUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/refresh-token")
            .toString()
    )
    fun getSdkRegisterUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/sdk-register")
            .toString()
    )
    fun getSignUpUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/sign-up")
            .toString()
    )
    fun getTermsOfUseUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/terms-of-use")
            .toString()
    )
    fun getSegidIngestUri(): Uri = Uri.parse(
        hostProvider
            .invoke()
            .append("/api/v1/segid/ingest")
            .toString()
    )
}
