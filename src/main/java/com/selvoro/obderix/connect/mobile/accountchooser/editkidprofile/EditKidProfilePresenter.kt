/*
 * Drives the kid profile edit screen by sending screen-view, hit and error events to the shared
 * AnalyticsEventBus and running the submit flow. On submit the form is validated before anything
 * is saved. When validation fails, each field error held by the form is logged as an error event
 * and shown as its own view message, and the interactor is not called. When the form is valid, the
 * view shows loading, the interactor saves on the IO dispatcher, and the view then gets either
 * success or a retry request with the same form.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import analytics.bus.AnalyticsEventBus
import app.profile.validation.ProfileFormValidator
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

internal class EditKidProfilePresenter(
    private val view: EditKidProfileView,
    private val interactor: EditKidProfileInteractor
) : EditKidProfileActions {

    override fun trackScreenView() = AnalyticsEventBus.instance.dispatchScreenView(
        ScreenViewEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE
    )

    /**
     * Only a ProfileFormValidationException from validate() is caught here, because
     * performProfileEdition handles its own failures. Any other exception type thrown by
     * validate() propagates to the caller.
     */
    override suspend fun submitProfileEdition(obdeRix: String, profileForm: ProfileFormValidator) {
        try {
            // This must run first, since a throw here skips performProfileEdition.
            profileForm.validate()
            performProfileEdition(obdeRix, profileForm)
        } catch (exception: ProfileFormValidationException) {
            // The failing fields are read back from the form itself
            profileForm.fieldErrors.forEach { fieldException -> showValidationError(fieldException) }
        }
    }

    override fun trackDeleteKidProfile() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_CHOOSER_DELETE_KID_PROFILE)
    }

    override fun trackSubmitProfileEdition() {
        AnalyticsEventBus.instance.dispatchHit(HitEventType.ACCOUNT_CHOOSER_SUBMIT_EDIT_KID_PROFILE)
    }

    /**
     * On both paths, hideLoading is called before the final view call.
     */
    private suspend fun performProfileEdition(obdeRix: String, profileForm: ProfileFormValidator) {
        view.showLoading()
        try {
            // Only the interactor call runs on Dispatchers.IO. withContext then resumes on the
            // caller's dispatcher, so the view calls that follow run where submitProfileEdition
            // was invoked.
            withContext(Dispatchers.IO) {
                interactor.saveKidProfile(obdeRix, profileForm)
            }
            view.hideLoading()
            view.showSuccess()
        } catch (exception: Throwable) {
            view.hideLoading()
            view.retrySubmit(profileForm)
        }
    }

    /**
     * Wraps the field exception in a FailureResult keyed by the event type's value and dispatches
     * it as an analytics error.
     */
    private fun trackValidationError(
        errorEventType: ErrorEventType,
        exception: ProfileFormFieldException
    ) =
        AnalyticsEventBus.instance.dispatchError(
            FailureResult(errorEventType.value, exception)
        )

    private fun showValidationError(exception: ProfileFormFieldException) {
        // Both nickname cases share one event type, and so do both birthdate cases. The when has
        // no else branch, so any other field exception type is silently ignored. The first
        // matching branch wins, so order matters if one listed type extends another.
        when (exception) {
            is NicknameInvalidLengthException -> {
                trackValidationError(
                    ErrorEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE_NAME_VALIDATION_ERROR,
                    exception
                )
                view.showNicknameLengthError()
            }
            is NicknameInvalidContentException -> {
                trackValidationError(
                    ErrorEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE_NAME_VALIDATION_ERROR,
                    exception
                )
                view.showNicknameContentError()
            }
            is InvalidAgeKidBirthdateException -> {
                trackValidationError(
                    ErrorEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR,
                    exception
                )
                view.showKidAgeError()
            }
            is InvalidBirthdateException -> {
                trackValidationError(
                    ErrorEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE_BIRTHDATE_VALIDATION_ERROR,
                    exception
                )
                view.showBirthdateError()
            }
            is UnselectedGenderException -> {
                trackValidationError(
                    ErrorEventType.ACCOUNT_CHOOSER_EDIT_KID_PROFILE_GENDER_VALIDATION_ERROR,
                    exception
                )
                view.showGenderError()
            }
        }
    }
}
