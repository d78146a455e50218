/*
 * Builds the kids-profile URIs from a host chosen by environment plus a fixed path. The string
 * passes through ServerSettings.resolve and is parsed anew on every call.
 */
package com.selvoro.obderix.connect.kids

import android.net.Uri
import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.receitasmobile.core.ServerSettings

/** The kids-profile service's addresses for an environment. */
class KidsConfiguration(private val environment: ObdeRixEnvironment) {

    private fun uri(path: String): Uri = Uri.parse(
        ServerSettings.resolve(
            when (environment) {
                // Environments other than PROD put their lowercased name into the internal host.
                ObdeRixEnvironment.PROD -> "https://kids.accounts.media.example"
                else -> "https://kids.accounts.${environment.name.lowercase()}.media-internal.example"
            } + path
        )
    )

    /** The account's kids: POST creates one, GET lists them. */
    fun createKidUri(): Uri = uri("/api/v1/kids")

    /**
     * Update and delete each have their own path instead of using other HTTP methods on the kids
     * path.
     */
    fun authKidUri(): Uri = uri("/api/v1/kids/auth")

    fun updateKidUri(): Uri = uri("/api/v1/kids/update")

    fun deleteKidUri(): Uri = uri("/api/v1/kids/delete")
}
