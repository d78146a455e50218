/*
 * Two authenticated services for the family member screen: one fetches the member's family info,
 * the other asks whether the member may leave. Each gives AuthenticatedServiceTemplate its three
 * event types, a request builder and a parser, and the template, holding the AccountService,
 * drives the call. Both build their URI from an AccountManagementConfiguration for the current
 * environment and read the reply with JsonResponseParser.
 */
package family2

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.response.FamilyLeaveValidation
import com.selvoro.obderix.connect.accountManagement.family.response.FamilyMemberInfo
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/**
 * A new configuration is built on each call, so every request uses the environment held in the
 * settings at that moment, not at service construction.
 */
private fun configuration() = AccountManagementConfiguration(ObdeRixSettingsHolder.settings.environment)

/** Fetches the family the signed-in member belongs to. */
class FamilyMemberInfoService(accountService: AccountService) : AuthenticatedServiceTemplate<FamilyMemberInfo>(accountService) {
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_FETCH_MEMBER_INFO_ERROR

    // No body is passed, so EventRequests builds a GET to the member-info URI.
    override fun createRequest(): Request = EventRequests.request(configuration().familyMemberInfoUri())

    // Throws InvalidResponseBodyException when the body is missing, empty or not valid JSON for
    // FamilyMemberInfo.
    override fun parseResponse(response: Response): FamilyMemberInfo = JsonResponseParser().parse(response, FamilyMemberInfo::class.java)
}

/** Asks whether the signed-in member may leave the family. */
class FamilyLeaveValidationService(accountService: AccountService) : AuthenticatedServiceTemplate<FamilyLeaveValidation>(accountService) {
    /**
     * Same shape as the member-info service, with the leave-validation event types, URI and
     * response class.
     */
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_VALIDATION_ERROR

    override fun createRequest(): Request = EventRequests.request(configuration().leaveValidationUri())

    override fun parseResponse(response: Response): FamilyLeaveValidation = JsonResponseParser().parse(response, FamilyLeaveValidation::class.java)
}
