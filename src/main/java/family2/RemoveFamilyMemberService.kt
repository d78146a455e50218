/*
 * Sends an authenticated request asking the account-management backend to remove a family member
 * by ID, and returns nothing to the caller. removeMember builds the request from the member ID and
 * stores it in the request field. It then runs the inherited execute(), which obtains that request
 * through createRequest, so the field must be set before execute runs. The three event-type
 * properties supply the operation, success and error analytics types reported for this call.
 */
package family2

import app.obderix.ObdeRixSettingsHolder as ConnectSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.request.MemberRemoval
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.CreateKidRequestMapper
import okhttp3.Request
import okhttp3.Response

/**
 * Remove family member service
 */
internal class RemoveFamilyMemberService(
    private val settings: ObdeRixConnectSettings = ConnectSettingsHolder.getSettings(),
    private val accountService: AccountService
) : AuthenticatedServiceTemplate<Unit>(accountService), RemoveMember {

    var request: Request? = null
    /**
     * Resolved once per instance from the environment in the injected settings, so each service
     * keeps the endpoint of the environment it was built with.
     */
    val endpointUri = AccountManagementConfiguration(settings.environment).removeMemberUri()

    override suspend fun removeMember(memberId: String) {
        request = EventRequests.buildRequest(
            endpointUri = endpointUri,
            body = CreateKidRequestMapper().map(MemberRemoval(memberId))
        )
        execute()
    }

    override val operationEventType: OperationEventType get() {
        return OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER
    }

    override val successEventType: SuccessEventType get() {
        return SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER
    }

    override val errorEventType: ErrorEventType get() {
        return ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_ERROR
    }

    override fun createRequest(): Request? {
        return request
    }

    /**
     * The result type is Unit, so nothing from the response body reaches the caller of
     * removeMember.
     */
    override fun parseResponse(response: Response) {
        onResponseReceived(response)
    }

    fun onResponseReceived(response: Response) {
    }
}
