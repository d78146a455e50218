/*
 * Builds an UpdateKidRequest from the form, converting the month/year birthdate and mapping the
 * gender label through Gender.fromLabel, then passes it to UpdateKidService.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.editkidprofile

import app.kids.UpdateKidService
import app.profile.validation.ProfileFormValidator
import com.selvoro.obderix.connect.kids.updatekidservice.dto.UpdateKidRequest
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.Gender
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidBirthdateException
import java.text.SimpleDateFormat
import java.util.Locale

internal class UpdateKidInteractor(
    val service: UpdateKidService
) : EditKidProfileInteractor {

    override suspend fun saveKidProfile(obdeRix: String, profileForm: ProfileFormValidator) {
        // If Gender.fromLabel yields null, the request carries a null gender.
        val request = UpdateKidRequest(
            obdeRix = obdeRix,
            nickname = profileForm.nickname,
            birthdate = formatBirthdate(profileForm.birthdate),
            gender = Gender.fromLabel(profileForm.gender)?.value
        )
        service.updateKid(request)
    }

    /**
     * For example, "03/2015" becomes "2015-03". New formatters are made on each call, so calls
     * share no formatter state. Text that cannot be parsed makes parse throw a ParseException.
     */
    fun formatBirthdate(date: String): String {
        val inputFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM", Locale.US)
        return inputFormat.parse(date)?.let { outputFormat.format(it) }
            ?: throw InvalidBirthdateException()
    }
}
