/*
 * Session calls built on AuthenticatedServiceTemplate. Each service names its three analytics
 * event types, builds an OkHttp request and maps the response, and the template's execute runs the
 * call. Listing sends GET to the sessions path, ending all sessions sends DELETE to the same path,
 * and ending one session sends DELETE to that path with the session id appended. The factories ask
 * AccountServiceProvider for a new account service each time they create a service.
 */
package com.selvoro.obderix.connect.accountManagement.sessions

import adapters.DateAdapter
import app.obderix.ObdeRixSettingsHolder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import okhttp3.Request
import okhttp3.Response
import java.util.Date

/**
 * Reads the environment from the global settings on every call, so the settings must be set before
 * any request is built.
 */
private fun configuration() = AccountManagementConfiguration(ObdeRixSettingsHolder.settings.environment)

/** Fetches the account's sessions grouped by platform and device. */
class FetchSessionsService(accountService: AccountService) : AuthenticatedServiceTemplate<List<SessionGroup>>(accountService) {
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_FETCH_SESSIONS_ERROR

    suspend fun fetchSessions(): List<SessionGroup> = execute()

    override fun createRequest(): Request = Request.Builder().url(configuration().sessionsUri().toString()).build()

    // Needs a response body, since !! throws without one. DateAdapter is registered for Date
    // fields such as Session.createdAt, and the TypeToken keeps the generic list type that Gson
    // needs.
    override fun parseResponse(response: Response): List<SessionGroup> =
        GsonBuilder().registerTypeAdapter(Date::class.java, DateAdapter()).create()
            .fromJson(response.body!!.string(), object : TypeToken<List<SessionGroup>>() {}.type)
}

/** Ends every session of the account but the current one. */
class DeleteAllSessionsService(accountService: AccountService) : AuthenticatedServiceTemplate<Unit>(accountService) {
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_DELETE_ALL_SESSIONS
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_DELETE_ALL_SESSIONS
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_DELETE_ALL_SESSIONS_ERROR

    suspend fun deleteAll() = execute()

    /**
     * Same path as fetching; only the DELETE method tells the two requests apart.
     */
    override fun createRequest(): Request = Request.Builder().url(configuration().sessionsUri().toString()).delete().build()

    /**
     * Success carries no data, so the body is not read.
     */
    override fun parseResponse(response: Response) = Unit
}

/** Ends one session of the account. */
class SessionService(accountService: AccountService) {
    private val accountService = accountService

    /**
     * Builds a new DeleteSession for each call, because each one holds a single session id.
     */
    suspend fun deleteSession(sessionId: String) = DeleteSession(accountService, sessionId).execute()

    private class DeleteSession(accountService: AccountService, private val sessionId: String) :
        AuthenticatedServiceTemplate<Unit>(accountService) {
        override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_DELETE_SESSION
        override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_DELETE_SESSION
        override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_DELETE_SESSION_ERROR

        // sessionUri adds the id as an encoded path segment.
        override fun createRequest(): Request = Request.Builder().url(configuration().sessionUri(sessionId).toString()).delete().build()

        override fun parseResponse(response: Response) = Unit
    }
}

/**
 * Each createService call builds a new service over a new account service.
 */
class SessionsServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService() = FetchSessionsService(accountServiceProvider.getAccountService())
}

class DeleteAllSessionsServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService() = DeleteAllSessionsService(accountServiceProvider.getAccountService())
}

class DeleteSessionServiceFactory(private val accountServiceProvider: AccountServiceProvider) {
    fun createService() = SessionService(accountServiceProvider.getAccountService())
}
