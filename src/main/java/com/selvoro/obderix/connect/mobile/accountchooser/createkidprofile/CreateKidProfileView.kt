/*
 * Callbacks the create-kid presenter drives: loading state, navigation back, one error display per
 * invalid field, and a retry that carries the unsent form.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import app.profile.validation.ProfileFormValidator

interface CreateKidProfileView {

    fun showLoading()

    fun hideLoading()

    fun goBack()

    fun showNicknameLengthError()

    fun showNicknameContentError()

    fun showKidAgeError()

    fun showBirthdateError()

    fun showGenderError()

    fun retrySubmit(profileFormValidator: ProfileFormValidator)
}
