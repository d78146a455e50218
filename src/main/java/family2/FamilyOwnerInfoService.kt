/*
 * Fetches the family owner's info through the authenticated service template, tagged with the
 * fetch-owner-info event types. The fetch takes no input, so its one request is built from
 * familyOwnerInfoUri during construction, and createRequest returns that same object on every
 * execute. parseResponse converts the response into FamilyOwnerInfo with JsonResponseParser, and
 * execute returns the template's result unchanged.
 */
package family2

import android.net.Uri
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.family.response.FamilyOwnerInfo
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests
import app.obderix.ObdeRixSettingsHolder as ConnectSettingsHolder

class FamilyOwnerInfoService(
    private val connectSetting: ObdeRixConnectSettings = ConnectSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<FamilyOwnerInfo>(accountService),
    FamilyOwnerInfoFetcher {

    override val operationEventType: OperationEventType get() =
        OperationEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO

    override val successEventType: SuccessEventType get() =
        SuccessEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO

    override val errorEventType: ErrorEventType get() =
        ErrorEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_FETCH_OWNER_INFO_ERROR

    override fun parseResponse(response: Response): FamilyOwnerInfo {
        return JsonResponseParser().parse(response, FamilyOwnerInfo::class.java)
    }

    /**
     * Declared here so the template's execute also fulfils the FamilyOwnerInfoFetcher contract.
     */
    override suspend fun execute(): FamilyOwnerInfo {
        return super.execute()
    }

    /**
     * Must stay above request, because property initializers run in declaration order and request
     * reads baseUri.
     */
    private val baseUri: Uri = AccountManagementConfiguration(connectSetting.environment).familyOwnerInfoUri

    // Built once, when the service is created.
    private var request: Request? = EventRequests.request(baseUri)

    override fun createRequest(): Request? {
        return request
    }

}
