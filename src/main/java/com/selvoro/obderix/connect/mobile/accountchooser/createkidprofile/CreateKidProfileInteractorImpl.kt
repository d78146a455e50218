/*
 * Builds a create-kid request from the form fields and sends it through the service. The birthdate
 * is reformatted from month/year to year-month, and the gender label is mapped to its stored
 * value.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.createkidprofile

import com.selvoro.obderix.connect.kids.createkidservice.dto.CreateKidRequest
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.Gender
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidBirthdateException
import kids.createkid.CreateKidService
import app.profile.validation.ProfileFormValidator
import app.obderix.ObdeRixSettingsHolder
import java.text.SimpleDateFormat
import java.util.Locale

class CreateKidProfileInteractorImpl(
    val service: CreateKidService
) : CreateKidProfileInteractor {

    override suspend fun createKidProfile(profileFormValidator: ProfileFormValidator) {
        // A label that matches no entry gives null, so the request then carries a null gender.
        val gender = Gender.fromLabel(profileFormValidator.gender)
        val request = CreateKidRequest(
            profileFormValidator.nickname,
            formatBirthdate(profileFormValidator.birthdate),
            gender?.value,
            ObdeRixSettingsHolder.settings.serviceID
        )
        service.createKid(request)
    }

    /**
     * Example: "03/2015" becomes "2015-03"; since SimpleDateFormat is lenient by default,
     * "13/2015" rolls over to "2016-01". Text the pattern cannot parse makes parse throw
     * ParseException.
     */
    private fun formatBirthdate(date: String): String {
        val inputFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM", Locale.US)

        inputFormat.parse(date)?.let {
            return outputFormat.format(it)
        } ?: throw InvalidBirthdateException()
    }
}
