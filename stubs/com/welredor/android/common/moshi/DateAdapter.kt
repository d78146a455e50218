// Stands in for the audience SDK's Moshi date adapter (com.welredor.android, not served).
package com.welredor.android.common.moshi

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateAdapter {
    /**
     * The date as ISO 8601 in UTC, e.g. 2024-05-01T12:30:00.000Z.
     */
    fun toDateString(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
}
