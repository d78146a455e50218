/*
 * Validates the kid profile form: validate collects one error per failing field into fieldErrors
 * and then throws a single ProfileFormValidationException, so a caller reads fieldErrors after
 * catching it.
 */
package app.profile.validation

import com.selvoro.obderix.connect.core.validators.birthdate.MaxAgeBirthdateException
import com.selvoro.obderix.connect.core.validators.birthdate.MinAgeBirthdateException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.Gender
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidAgeKidBirthdateException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.InvalidBirthdateException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.NicknameInvalidContentException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.NicknameInvalidLengthException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.ProfileFormFieldException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.ProfileFormValidationException
import com.selvoro.obderix.connect.mobile.accountchooser.base.form.model.UnselectedGenderException
import validators.birthdate.BirthdateValidator

/**
 * The kid profile form as typed: nickname, birth month ("MM/yyyy") and the gender's label.
 * validate() checks every field and throws when any fails, with each failure in [fieldErrors].
 */
class ProfileFormValidator(
    val nickname: String,
    val birthdate: String,
    val gender: String
) {
    val fieldErrors = mutableListOf<ProfileFormFieldException>()

    fun validate() {
        // Cleared first so a repeated validate reports only the current failures.
        fieldErrors.clear()
        // Surrounding spaces are dropped before counting, so "  Ana  " counts as 3 characters.
        val name = nickname.trim()
        // At most one nickname error: content is only checked when the length fits, so "A" reports
        // length and "Ana!" reports content.
        when {
            name.length !in NICKNAME_LENGTH -> fieldErrors.add(NicknameInvalidLengthException())
            !NICKNAME_CONTENT.matches(name) -> fieldErrors.add(NicknameInvalidContentException())
        }
        try {
            BirthdateValidator(minAge = MIN_AGE, maxAge = MAX_AGE, dateFormat = "MM/yyyy").validate(birthdate)
        } catch (e: MinAgeBirthdateException) {
            fieldErrors.add(InvalidAgeKidBirthdateException())
        } catch (e: MaxAgeBirthdateException) {
            fieldErrors.add(InvalidAgeKidBirthdateException())
        } catch (e: Exception) {
            // Any other exception from the birthdate check is reported as an invalid date rather
            // than an invalid age; this catch must stay after the two age catches.
            fieldErrors.add(InvalidBirthdateException())
        }
        // A label fromLabel does not recognise counts as no gender chosen.
        if (Gender.fromLabel(gender) == null) fieldErrors.add(UnselectedGenderException())
        if (fieldErrors.isNotEmpty()) throw ProfileFormValidationException()
    }

    private companion object {
        /**
         * Inclusive: 2 and 20 characters pass, 21 does not.
         */
        val NICKNAME_LENGTH = 2..20
        val NICKNAME_CONTENT = Regex("[\\p{L}0-9 ]+")
        const val MIN_AGE = 0
        const val MAX_AGE = 12
    }
}
