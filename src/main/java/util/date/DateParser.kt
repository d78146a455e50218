/*
 * Parses a date string with a caller-given pattern, the US locale and a fresh formatter on each
 * call.
 */
package util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateParser {

    @Throws(ParseException::class)
    fun parseDate(date: String, dateFormat: String): Date {
        val formatter = SimpleDateFormat(dateFormat, Locale.US)
        return formatter.parse(date)
    }
}
