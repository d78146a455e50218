/*
 * Saves an edited kid profile from the obdeRix string and the profile form, suspending until done.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import app.profile.validation.ProfileFormValidator

internal interface EditKidProfileInteractor {

    suspend fun saveKidProfile(obdeRix: String, profileForm: ProfileFormValidator)
}
