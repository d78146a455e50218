/*
 * Checks a birthdate string in a fixed order: it must be non-empty, parse strictly with the
 * configured pattern, fall in a year after the minBirthdate year, and give an age within the
 * optional minAge and maxAge bounds. Each failed check throws its own exception, and validate
 * drives the helpers, which are also exposed for tests.
 */
package validators.birthdate

import androidx.annotation.VisibleForTesting

import com.selvoro.obderix.connect.core.validators.birthdate.InvalidBirthdateException
import com.selvoro.obderix.connect.core.validators.birthdate.MaxAgeBirthdateException
import com.selvoro.obderix.connect.core.validators.birthdate.MinAgeBirthdateException
import com.selvoro.obderix.connect.core.validators.birthdate.MinBirthdateException
import com.selvoro.obderix.connect.core.validators.birthdate.RequiredBirthdateException

import util.date.DateParser

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class BirthdateValidator constructor(
    private val minAge: Int? = null,
    private val maxAge: Int? = null,
    private val minBirthdate: String = "1900-01-01T00:00:00Z",
    private val dateFormat: String = "dd/MM/yyyy",
    private val formatter: SimpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault()),
) {
    @VisibleForTesting
    internal fun calculateAge(birthdate: Date): Int {
        // Both calendars use the default time zone, so the result follows the device clock.
        val today = Calendar.getInstance()
        val dob = Calendar.getInstance()
        dob.time = birthdate

        // Year difference, minus one if the birthday's month and day are still ahead: today
        // 29 May 2024, born 19 July 1994, gives 29.
        val year = today[Calendar.YEAR] - dob[Calendar.YEAR]

        val younger = today[Calendar.MONTH] < dob[Calendar.MONTH] ||
            (today[Calendar.MONTH] == dob[Calendar.MONTH] &&
                today[Calendar.DAY_OF_MONTH] < dob[Calendar.DAY_OF_MONTH])

        return if (younger) year - 1 else year
    }

    @Throws(ParseException::class)
    @VisibleForTesting
    internal fun isBornAfterMinBirthdate(birthdate: Date): Boolean {
        val minBirthdateCal = Calendar.getInstance().also {
            it.time = DateParser.parseDate(minBirthdate, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        }
        // Only years are compared, so with the default limit any date in 1900 fails while
        // 1901-01-01 passes.
        val minBirthdateYear = minBirthdateCal.get(Calendar.YEAR)

        val inputBirthdateCal = Calendar.getInstance().also {
            it.time = birthdate
        }
        val inputBirthdateYear = inputBirthdateCal.get(Calendar.YEAR)

        return inputBirthdateYear > minBirthdateYear
    }

    @Throws(InvalidBirthdateException::class)
    @VisibleForTesting
    internal fun parseBirthdate(birthdate: String): Date? {
        return try {
            // Strict parsing rejects out-of-range fields such as 31/02/2000 instead of rolling
            // them into March.
            formatter.isLenient = false
            formatter.parse(birthdate)
        } catch (ex: ParseException) {
            // Parse failures surface as the validator's own invalid-birthdate exception.
            throw InvalidBirthdateException()
        }
    }

    @Throws(
        RequiredBirthdateException::class,
        InvalidBirthdateException::class,
        MinAgeBirthdateException::class,
        MaxAgeBirthdateException::class,
        MinBirthdateException::class,
        ParseException::class,
    )
    internal fun validate(birthdate: String) {
        if (birthdate.isEmpty()) {
            throw RequiredBirthdateException()
        }

        val date = parseBirthdate(birthdate)

        date?.let { d ->
            if (!isBornAfterMinBirthdate(d)) {
                throw MinBirthdateException()
            }

            val age = calculateAge(d)

            // Bounds are inclusive: with minAge 18, an age of exactly 18 passes, and a null bound
            // skips its check.
            minAge?.let { if (age < it) throw MinAgeBirthdateException() }
            maxAge?.let { if (age > it) throw MaxAgeBirthdateException() }
        }
    }
}
