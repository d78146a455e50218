/*
 * Drives the change-password screen. It validates the submitted form, runs the change through the
 * interactor on the IO dispatcher, and turns each outcome into calls on the view: a loading
 * indicator around the request, then success, a per-field form error, or a submit error chosen by
 * the failure's cause. It also sends screen-view and save-click events to the shared analytics
 * bus.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.changePassword

import analytics.bus.AnalyticsEventBus
import com.selvoro.obderix.connect.accountManagement.changePassword.exception.PasswordAlreadyUsedException
import com.selvoro.obderix.connect.accountManagement.changePassword.exception.PasswordValidationException
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.core.exception.ObdeRixConnectException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.ChangePasswordException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.CurrentPasswordEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordConfirmationNotEqualsException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordEmptyException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordEqualsCurrentException
import com.selvoro.obderix.connect.mobile.accountManagement.changePassword.model.NewPasswordInvalidLengthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import account.password.ChangePasswordRequest

internal class ChangePasswordPresenter(
    private val view: ChangePasswordView,
    private val interactor: ChangePasswordInteractor,
) : ChangePasswordPresenterContract {

    override fun trackScreenView() {
        AnalyticsEventBus.instance()
            .dispatchScreenView(
                ScreenViewEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD
            )
    }

    override fun trackSaveClick() {
        AnalyticsEventBus.instance()
            .dispatchHit(
                HitEventType.ACCOUNT_MANAGEMENT_CHANGE_PASSWORD_SAVE_NEW_PASSWORD
            )
    }

    /**
     * The catch wraps both validation and submission, so a ChangePasswordException raised by
     * either step becomes a field error. Because validation runs first, a form that fails it never
     * reaches the loading state or the interactor.
     */
    override suspend fun submitChangePassword(changePasswordForm: ChangePasswordRequest) {
        try {
            changePasswordForm.validate()

            performChangePassword(changePasswordForm)
        } catch (changePasswordFormException: ChangePasswordException) {
            showFormError(changePasswordFormException)
        }
    }

    private fun showFormError(changePasswordFormException: ChangePasswordException) {
        // Used as a statement, this when needs no else. An exception subtype not listed here
        // matches no branch and leaves the view unchanged.
        when (changePasswordFormException) {
            is CurrentPasswordEmptyException -> view.showCurrentPasswordEmptyError()
            is NewPasswordEmptyException -> view.showNewPasswordEmptyError()
            is NewPasswordEqualsCurrentException -> view.showNewPasswordEqualsCurrentError()
            is NewPasswordInvalidLengthException -> view.showNewPasswordLengthError()
            is NewPasswordConfirmationEmptyException -> view.showConfirmationEmptyError()
            is NewPasswordConfirmationNotEqualsException -> view.showConfirmationNotEqualsError()
        }
    }

    /**
     * Branches on the wrapped cause, not on the caught exception itself. The two known causes
     * clear any earlier field errors before showing their message. Any other cause, including a
     * null one, shows the generic error and gets the form passed back.
     */
    private fun showSubmitError(
        changePasswordForm: ChangePasswordRequest,
        exception: ObdeRixConnectException,
    ) = when (exception.cause) {
        is PasswordAlreadyUsedException -> {
            view.hideErrors()
            view.showPasswordAlreadyUsedError()
        }
        is PasswordValidationException -> {
            view.hideErrors()
            view.showPasswordValidationError()
        }
        else -> view.showGenericError(changePasswordForm)
    }

    private suspend fun performChangePassword(changePasswordForm: ChangePasswordRequest) {
        // Loading is shown before the request, and both the success path and the
        // ObdeRixConnectException path hide it before showing their result.
        view.showLoading()

        try {
            // Only the interactor call runs on Dispatchers.IO. The view calls after it resume on
            // the caller's coroutine context.
            withContext(Dispatchers.IO) { interactor.changePassword(changePasswordForm) }

            view.hideLoading()
            view.showSuccess()
        } catch (e: ObdeRixConnectException) {
            view.hideLoading()
            // For example, an exception whose cause is PasswordValidationException ends with
            // hideLoading, then hideErrors, then showPasswordValidationError.
            showSubmitError(changePasswordForm, e)
        }
    }
}
