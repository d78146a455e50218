/*
 * Sends a password change as an authenticated request through AuthenticatedServiceTemplate.
 * changePassword stores the request body, then execute drives createRequest, parseResponse and
 * resumeWithError. Failed calls are remapped so that a 422 answer whose JSON "error" field names a
 * known rule becomes a typed password exception.
 */
package service

import app.obderix.ObdeRixSettingsHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.accountManagement.AccountManagementConfiguration
import com.selvoro.obderix.connect.accountManagement.changePassword.exception.PasswordAlreadyUsedException
import com.selvoro.obderix.connect.accountManagement.changePassword.exception.PasswordValidationException
import com.selvoro.obderix.connect.accountManagement.changePassword.request.ChangePassword
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType
import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.core.networking.service.AuthenticatedServiceTemplate
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import okhttp3.Response
import requests.EventRequests

/**
 * Sends the account's password change. A 422 answer names the refused rule in "error":
 * "password_already_used" or "password_validation".
 */
class ChangePasswordService(accountService: AccountService) : AuthenticatedServiceTemplate<Unit>(accountService) {
    /**
     * Set by changePassword just before execute, and read from there by createRequest.
     */
    private var password: ChangePassword? = null

    /**
     * These three event types are handed to the template for the operation, success and error
     * events.
     */
    override val operationEventType = OperationEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD
    override val successEventType = SuccessEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD
    override val errorEventType = ErrorEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_ERROR

    /**
     * The field is assigned first because execute builds its request from it.
     */
    suspend fun changePassword(password: ChangePassword) {
        this.password = password
        execute()
    }

    /**
     * The stored ChangePassword is serialised with Gson as the body, and it goes to the
     * change-password URI for the current settings environment.
     */
    override fun createRequest(): Request? = password?.let {
        EventRequests.buildRequest(
            AccountManagementConfiguration(ObdeRixSettingsHolder.settings.environment).changePasswordUri(),
            Gson().toJson(it)
        )
    }

    /**
     * A successful answer has nothing to read, so its body is ignored.
     */
    override fun parseResponse(response: Response) = Unit

    /**
     * Each error passes through mapError before the template resumes the caller.
     */
    override fun resumeWithError(cancellableContinuation: CancellableContinuation<Unit>, error: Throwable) {
        super.resumeWithError(cancellableContinuation, mapError(error))
    }

    /**
     * Only an HttpResponseException with status 422 is looked at, and every other error is
     * returned unchanged.
     */
    private fun mapError(error: Throwable): Throwable {
        if (error !is HttpResponseException || error.response.code != 422) return error
        // A missing body, a body that is not JSON or a missing "error" field each throw inside
        // runCatching and yield null. A null code falls to the else branch and keeps the original
        // error.
        val code = runCatching { Gson().fromJson(error.response.body!!.string(), JsonObject::class.java).get("error").asString }.getOrNull()
        return when (code) {
            "password_already_used" -> PasswordAlreadyUsedException()
            "password_validation" -> PasswordValidationException()
            else -> error
        }
    }
}
