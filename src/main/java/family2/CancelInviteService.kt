/*
 * Cancels one invite through the authenticated service template, tagged with the family-owner
 * cancel-invite event types. cancelInvite has to store the request before it calls the template's
 * execute, because createRequest builds nothing and only returns that stored field. The request
 * body is InviteCancel(inviteId) converted by CreateKidRequestMapper, addressed to the
 * cancel-invite URI of the configured environment.
 */
package family2

import android.net.Uri
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.request.InviteCancel
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.CreateKidRequestMapper
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests
import app.obderix.ObdeRixSettingsHolder as ConnectSettingsHolder

class CancelInviteService(
    private val connectSetting: ObdeRixConnectSettings = ConnectSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService),
    CancelInvite {

    /**
     * Each of the three getters returns a fixed constant, and all three name the same
     * cancel-invite operation.
     */
    override val operationEventType: OperationEventType get() =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE

    override val successEventType: SuccessEventType get() =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE

    override val errorEventType: ErrorEventType get() =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_CANCEL_INVITE_ERROR

    override fun parseResponse(response: Response) {
        handleResponse(response)
    }

    /**
     * Every call overwrites the stored request with one built for this inviteId, then executes.
     */
    override suspend fun cancelInvite(inviteId: String) {
        setRequest(EventRequests.requestWithBody(baseUri, CreateKidRequestMapper().map(InviteCancel(inviteId))))
        super.execute()
    }

    /**
     * Null until cancelInvite first runs, so createRequest returns null before then.
     */
    private var request: Request? = null

    private fun setRequest(request: Request) {
        this.request = request
    }

    override fun createRequest(): Request? {
        return request
    }

    /**
     * Computed once at construction from connectSetting.environment; by default connectSetting
     * comes from the settings holder when the instance is built.
     */
    private val baseUri: Uri = AccountManagementConfiguration(connectSetting.environment).cancelInviteUri

    private fun handleResponse(response: Response) {
    }
}
