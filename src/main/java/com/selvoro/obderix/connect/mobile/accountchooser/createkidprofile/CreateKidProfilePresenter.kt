/*
 * Drives the create-kid form. It validates the form, and on success creates the profile off the
 * main thread while a loading state shows, then goes back. If creation fails, it hides loading and
 * asks the view to retry with the same form. Validation failures never reach the service: each
 * collected field error is logged to analytics and mapped to its matching view error. Screen
 * views, submit clicks and field errors all go through the shared analytics event bus.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import analytics.bus.AnalyticsEventBus
import app.result.FailureResult
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidAgeKidBirthdateException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidBirthdateException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.NicknameInvalidContentException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.NicknameInvalidLengthException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.ProfileFormFieldException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.ProfileFormValidationException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.UnselectedGenderException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.profile.validation.ProfileFormValidator

class CreateKidProfilePresenter(
    private val view: CreateKidProfileView,
    private val interactor: CreateKidProfileInteractor
) : CreateKidPresenter {

    override fun trackScreenView() {
        AnalyticsEventBus.instance.dispatchScreenView(ScreenViewEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE)
    }

    override suspend fun submitProfile(profileForm: ProfileFormValidator) {
        try {
            // If validate throws ProfileFormValidationException, performProfileCreation is
            // skipped; other exceptions from validate are not caught here.
            profileForm.validate()
            performProfileCreation(profileForm)
        } catch (validationException: ProfileFormValidationException) {
            // Every collected field error is handled, so several field errors can show at once.
            profileForm.fieldErrors
                .forEach { handleFieldError(it) }
        }
    }

    private suspend fun performProfileCreation(profileForm: ProfileFormValidator) {
        // Loading is shown before the switch to IO and hidden again on both the success and the
        // failure path.
        view.showLoading()
        try {
            // The interactor runs on Dispatchers.IO, and withContext resumes on the caller's
            // dispatcher, so the view calls below run back on that context.
            withContext(Dispatchers.IO) { interactor.createKidProfile(profileForm) }
            view.hideLoading()
            view.goBack()
        } catch (exception: Throwable) {
            view.hideLoading()
            view.retrySubmit(profileForm)
        }
    }

    override fun trackSubmitClick() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_CHOOSER_SUBMIT_CREATE_KID_PROFILE)
    }

    private fun trackError(errorEventType: ErrorEventType, exception: ProfileFormFieldException) {
        AnalyticsEventBus.instance.dispatchError(FailureResult(errorEventType.value, exception))
    }

    private fun handleFieldError(exception: ProfileFormFieldException) {
        // The first matching branch wins, and there is no else branch, so a field error of any
        // other subtype is neither tracked nor shown. Both nickname cases share one error event,
        // and so do both birthdate cases.
        when (exception) {
            is NicknameInvalidLengthException -> {
                trackError(ErrorEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE_NAME_VALIDATION_ERROR, exception)
                view.showNicknameLengthError()
            }
            is NicknameInvalidContentException -> {
                trackError(ErrorEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE_NAME_VALIDATION_ERROR, exception)
                view.showNicknameContentError()
            }
            is InvalidAgeKidBirthdateException -> {
                trackError(ErrorEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR, exception)
                view.showKidAgeError()
            }
            is InvalidBirthdateException -> {
                trackError(ErrorEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR, exception)
                view.showBirthdateError()
            }
            is UnselectedGenderException -> {
                trackError(ErrorEventType.ACCOUNT_CHOOSER_CREATE_KID_PROFILE_GENDER_VALIDATION_ERROR, exception)
                view.showGenderError()
            }
        }
    }
}
