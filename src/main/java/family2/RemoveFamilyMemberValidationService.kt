/*
 * Asks the backend whether a given member ID can be removed, and returns the parsed validation
 * result. removeMember wraps the ID in a RemoveFamilyMember payload, which the mapper turns into a
 * request body. It stores the request and calls the inherited execute(). createRequest hands back
 * that stored request, and parseResponse turns the response into a FamilyRemoveMemberValidation.
 * The request must be stored before execute runs. Its own validation event types keep its
 * analytics apart from the actual removal call.
 */
package family2

import app.obderix.ObdeRixSettingsHolder as ConnectSettingsHolder
import requests.EventRequests
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.request.RemoveFamilyMember
import com.selvoro.obderix.connect.accountManagement.family.response.FamilyRemoveMemberValidation
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.CreateKidRequestMapper
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response

/**
 * Remove family member validation service
 */
internal class RemoveFamilyMemberValidationService(
    private val settings: ObdeRixConnectSettings = ConnectSettingsHolder.getSettings(),
    private val accountService: AccountService
) : AuthenticatedServiceTemplate<FamilyRemoveMemberValidation>(accountService), RemoveFamilyMemberValidationApi {

    var request: Request? = null
    /**
     * Computed once at construction from the environment in the injected settings.
     */
    val endpointUri = AccountManagementConfiguration(settings.environment).removeMemberValidationUri()

    override suspend fun removeMember(memberId: String): FamilyRemoveMemberValidation {
        request = EventRequests.buildRequest(
            endpointUri = endpointUri,
            body = CreateKidRequestMapper().map(RemoveFamilyMember(memberId))
        )
        return execute()
    }

    override val operationEventType: OperationEventType get() {
        return OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION
    }

    override val successEventType: SuccessEventType get() {
        return SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION
    }

    override val errorEventType: ErrorEventType get() {
        return ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_REMOVE_MEMBER_VALIDATION_ERROR
    }

    override fun createRequest(): Request? {
        return request
    }

    /**
     * A new JsonResponseParser maps the response into FamilyRemoveMemberValidation, the same type
     * the template is parameterised with and that removeMember returns from execute.
     */
    override fun parseResponse(response: Response): FamilyRemoveMemberValidation {
        return JsonResponseParser().parse(
            response,
            FamilyRemoveMemberValidation::class.java
        )
    }
}
