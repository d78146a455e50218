/*
 * Formats seconds as MM:SS, adding HH: from one hour up, with hours wrapping at 24: 90 gives
 * 01:30, and 3725 gives 01:02:05.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia

object TimeFormatter {
    fun format(timeInSeconds: Float): String {
        val hours = ((timeInSeconds / (60 * 60)) % 24).toInt()
        val minutes = ((timeInSeconds / 60) % 60).toInt()
        val seconds = (timeInSeconds % 60).toInt()

        val hoursPrefix = if (hours > 0) "%02d:".format(hours) else ""

        return hoursPrefix + "%02d:%02d".format(minutes, seconds)
    }
}
