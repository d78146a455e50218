/*
 * Connects the removal screen to the interactor. Each entry point shows loading, runs one
 * interactor call on the IO dispatcher, then turns the outcome into view calls. Removal ends in
 * either a success or an error message. Validation picks a message from the result's hasEmail and
 * hasProvider flags. On its fallback paths, validation clears the messages and still refreshes the
 * remove button.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymemberremoval

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyMemberRemovalPresenter(
    private val view: FamilyMemberRemovalView,
    private val interactor: FamilyMemberRemovalInteractor
) : FamilyMemberRemovalContract {

    override suspend fun submitMemberRemoval(id: String, email: String) {
        view.showLoading()

        // runCatching catches every Throwable, including CancellationException, so a cancelled
        // removal is also reported to the view as an error.
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                interactor.removeMember(id)
            }
        }.onFailure {
            view.hideLoading()
            view.showRemovalError(id, email)
        }.onSuccess {
            // If the view throws while showing success, the user sees the error message instead of
            // the exception escaping the coroutine.
            kotlin.runCatching {
                view.hideLoading()
                view.showRemovalSuccess(email)
            }.onFailure {
                view.hideLoading()
                view.showRemovalError(id, email)
            }
        }
    }

    override suspend fun setUpValidation(id: String?, email: String?) {
        setUpValidationMessage(id, email)
    }

    private suspend fun setUpValidationMessage(id: String?, email: String?) {
        view.showLoading()

        // Without both id and email there is nothing to validate, so the messages are cleared
        if (id == null || email == null) {
            view.clearValidationMessages()
            view.updateRemoveButton()
        } else {
            validateMessage(id, email)
        }
    }

    private suspend fun validateMessage(id: String, email: String) {
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                interactor.validateMember(id)
            }
        }.onSuccess { result ->
            kotlin.runCatching {
                // The combined case must come first, or a single-flag branch would take it. For
                // example, both flags true gives the confirmation, only hasEmail gives the
                // warning, and neither flag clears the messages.
                when {
                    result.hasEmail && result.hasProvider -> view.showRemoveConfirmation(email)
                    result.hasEmail -> view.showValidationWarning(email)
                    result.hasProvider -> view.showOwnerWarning()
                    else -> view.clearValidationMessages()
                }
                view.updateRemoveButton()
            }.onFailure {
                view.clearValidationMessages()
                view.updateRemoveButton()
            }
        }.onFailure {
            view.clearValidationMessages()
            view.updateRemoveButton()
        }
    }
}
