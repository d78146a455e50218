/*
 * Fetches the kid profiles of the signed-in account through AuthenticatedServiceTemplate. The GET
 * request is built once per instance, and createRequest returns that same object on every call.
 * parseResponse reads the body as an object with a kids list and returns only that list.
 */
package com.selvoro.obderix.connect.kids.fetchkidsservice

import app.obderix.ObdeRixSettingsHolder
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.model.ObdeRixConnectSettings
import com.selvoro.obderix.connect.core.model.ObdeRixKidProfile
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import com.selvoro.obderix.connect.kids.KidsConfiguration
import json.JsonResponseParser
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/** Lists the kid profiles of the signed-in account (GET on the kids address). */
class FetchKidsService(
    settings: ObdeRixConnectSettings = ObdeRixSettingsHolder.settings,
    accountService: AccountService
) : AuthenticatedServiceTemplate<List<ObdeRixKidProfile>>(accountService) {

    /**
     * The list is read with a GET on the same address the create-kid call uses (createKidUri).
     */
    private val request = EventRequests.buildGet(KidsConfiguration(settings.environment).createKidUri())

    override val operationEventType = OperationEventType.FETCH_KIDS
    override val successEventType = SuccessEventType.FETCH_KIDS
    override val errorEventType = ErrorEventType.FETCH_KIDS_ERROR

    override fun createRequest(): Request = request

    /**
     * Parsing errors are not caught here, so they pass to the template's execute.
     */
    override fun parseResponse(response: Response): List<ObdeRixKidProfile> =
        JsonResponseParser().parse(response, KidsResponse::class.java).kids

    /**
     * This is private and exists only to match the body's shape: a top-level object whose kids
     * field holds the profiles.
     */
    private class KidsResponse(val kids: List<ObdeRixKidProfile>)
}
