/*
 * Operations the kid profile edit screen can invoke: one suspending form submit and three tracking
 * calls.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import app.profile.validation.ProfileFormValidator

internal interface EditKidProfileActions {

    fun trackScreenView()

    suspend fun submitProfileEdition(obdeRix: String, profileForm: ProfileFormValidator)

    fun trackDeleteKidProfile()

    fun trackSubmitProfileEdition()
}
