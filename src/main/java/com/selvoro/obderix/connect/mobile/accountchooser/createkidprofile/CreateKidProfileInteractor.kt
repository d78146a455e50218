/*
 * Contract for turning a validated profile form into a created kid profile.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import app.profile.validation.ProfileFormValidator

interface CreateKidProfileInteractor {

    suspend fun createKidProfile(profileFormValidator: ProfileFormValidator): Unit
}
