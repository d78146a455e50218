/*
 * Validates an invitee email, sends the invite on Dispatchers.IO through the interactor, and moves
 * the view through loading, success or error states, picking the error state from the failure's
 * cause.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyaddmember

import androidx.core.util.PatternsCompat
import com.selvoro.obderix.connect.accountManagement.family.exception.ForbiddenSendInviteException
import com.selvoro.obderix.connect.accountManagement.family.exception.SendInviteErrorException
import com.selvoro.obderix.connect.core.exception.ObdeRixConnectException
import java.util.regex.Matcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @suppress
 */
internal class FamilyAddMemberPresenter(
    private val view: FamilyAddMemberView,
    private val interactor: FamilyInviteInteractor
) : FamilyAddMemberActions {

    /**
     * An address that fails the pattern never reaches the interactor, and no loading is shown for
     * it.
     */
    override suspend fun sendInvite(email: String) {
        if (isValidEmail(email)) {
            performInvitation(email)
        } else {
            view.showInvalidEmail()
        }
    }

    private suspend fun performInvitation(email: String) {
        view.showLoading()
        try {
            // Only the interactor call leaves the caller's dispatcher; the view calls before and
            // after it stay on the calling context.
            withContext(Dispatchers.IO) {
                interactor.sendInvite(email)
            }
        } catch (e: ObdeRixConnectException) {
            view.hideLoading()
            handleInviteError(email, e)
            // Returning skips showSuccess after a failed send.
            return
        }

        try {
            view.hideLoading()
            view.showSuccess(email)
        } catch (e: ObdeRixConnectException) {
            view.hideLoading()
            handleInviteError(email, e)
        }
    }

    private fun handleInviteError(email: String, exception: ObdeRixConnectException) {
        // The choice rests on the wrapped cause, not the outer exception, and a null or unlisted
        // cause falls through to showGenericError.
        val internalException = exception.cause

        when (internalException) {
            is SendInviteErrorException -> {
                internalException.error.run { view.showApiError(email, code, message) }
            }
            is ForbiddenSendInviteException -> {
                view.showForbidden(email)
            }
            else -> view.showGenericError(email)
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // matches() needs the whole string to fit the pattern, so an empty or space-padded address
        // fails.
        val pattern: Matcher = PatternsCompat.EMAIL_ADDRESS.matcher(email)
        return pattern.matches()
    }
}
