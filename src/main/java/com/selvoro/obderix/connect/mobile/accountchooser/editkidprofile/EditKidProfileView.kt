/*
 * Callbacks the presenter drives: a loading toggle, a success signal, one message per validation
 * error, and a retry hook.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import app.profile.validation.ProfileFormValidator

internal interface EditKidProfileView {

    fun hideLoading()

    fun showLoading()

    fun showSuccess()

    fun showKidAgeError()

    fun showBirthdateError()

    fun showNicknameLengthError()

    fun showNicknameContentError()

    fun retrySubmit(profileForm: ProfileFormValidator)

    fun showGenderError()
}
