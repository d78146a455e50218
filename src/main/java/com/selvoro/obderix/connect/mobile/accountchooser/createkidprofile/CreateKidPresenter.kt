/*
 * Contract the create-kid screen uses to report analytics and submit the profile form.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import app.profile.validation.ProfileFormValidator

interface CreateKidPresenter {

    fun trackScreenView()

    fun trackSubmitClick()

    suspend fun submitProfile(profileForm: ProfileFormValidator)
}
