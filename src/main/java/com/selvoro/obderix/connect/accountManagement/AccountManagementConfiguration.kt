/*
 * Builds the account-management service's URIs for the environment it is given. Each accessor
 * joins a fixed API path to the environment's host, passes the string through
 * ServerSettings.resolve and parses the result. Nothing is cached, so every call, the property
 * getters included, builds a new Uri.
 */
package com.selvoro.obderix.connect.accountManagement

import android.net.Uri
import com.selvoro.obderix.connect.core.model.ObdeRixEnvironment
import com.selvoro.receitasmobile.core.ServerSettings

/** The account-management service's addresses for an environment. */
class AccountManagementConfiguration(private val environment: ObdeRixEnvironment) {

    private fun uri(path: String): Uri = Uri.parse(
        ServerSettings.resolve(
            when (environment) {
                // PROD has its own public host. Any other environment puts its lowercased enum
                // name into the internal host, so QA yields a host whose environment part is "qa".
                ObdeRixEnvironment.PROD -> "https://myaccount.accounts.media.example"
                else -> "https://myaccount.accounts.${environment.name.lowercase()}.media-internal.example"
            } + path
        )
    )

    fun accountInfoUri(): Uri = uri("/api/v1/account-info")

    fun changePasswordUri(): Uri = uri("/api/v1/password")

    fun sessionsUri(): Uri = uri("/api/v1/sessions")

    /**
     * Appends the id as one encoded path segment after the sessions path, so id "abc" ends in
     * /api/v1/sessions/abc.
     */
    fun sessionUri(sessionId: String): Uri = sessionsUri().buildUpon().appendPath(sessionId).build()

    fun associatedProvidersUri(): Uri = uri("/api/v1/associated-providers")

    fun associatedAccountsUri(): Uri = uri("/api/v1/associated-accounts")

    val familyOwnerInfoUri: Uri get() = uri("/api/v1/family/owner")

    fun sendInviteUri(): Uri = uri("/api/v1/family/invite")

    val resendInviteUri: Uri get() = uri("/api/v1/family/invite/resend")

    val cancelInviteUri: Uri get() = uri("/api/v1/family/invite/cancel")

    fun removeMemberUri(): Uri = uri("/api/v1/family/member/remove")

    fun removeMemberValidationUri(): Uri = uri("/api/v1/family/member/remove/validation")

    fun familyMemberInfoUri(): Uri = uri("/api/v1/family/member")

    fun leaveValidationUri(): Uri = uri("/api/v1/family/member/leave/validation")
}
