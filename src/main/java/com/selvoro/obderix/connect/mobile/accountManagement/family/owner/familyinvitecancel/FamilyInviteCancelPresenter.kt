/*
 * Drives one invite cancellation. It shows loading and runs the interactor call on the IO
 * dispatcher. It then hides loading and reports either success with the email or an error with
 * both id and email.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familyinvitecancel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyInviteCancelPresenter(
    private val view: FamilyInviteCancelView,
    private val interactor: FamilyInviteCancelInteractor
) : FamilyInviteCancelPresenterContract {

    override suspend fun submitInviteCancel(id: String, email: String) {
        view.showLoading()
        try {
            withContext(Dispatchers.IO) { interactor.cancelInvite(id) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            return view.run {
                hideLoading()
                showError(id, email)
            }
        }
        // A failure thrown by the view while showing success is turned into the error state.
        try {
            view.run {
                hideLoading()
                showSuccess(email)
            }
        } catch (throwable: Throwable) {
            view.run {
                hideLoading()
                showError(id, email)
            }
        }
    }
}
