/*
 * Drives one invite resend for an id and email. It calls hideLoading and runs the use case on the
 * IO dispatcher. It then calls showLoading and reports the invite as either sent or failed.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinviteresend

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyInviteResendPresenter(
    private val view: InviteResendView,
    private val interactor: InviteResendUseCase
) : InviteResendHandler {

    override suspend fun resendInvite(id: String, email: String) {
        view.hideLoading()
        try {
            withContext(Dispatchers.IO) { interactor.resendInvite(id, email) }
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the caller's scope stops the flow instead of showing an
            // error.
            throw cancellation
        } catch (throwable: Throwable) {
            return view.run {
                showLoading()
                showInviteError(id, email)
            }
        }
        try {
            view.run {
                showLoading()
                showInviteSent(email)
            }
        } catch (throwable: Throwable) {
            view.run {
                showLoading()
                showInviteError(id, email)
            }
        }
    }
}
