/*
 * Receives each chunk of collected log text as one string.
 */
package app.monitoring

internal interface LogDataListener {
    fun onDataReceived(data: String)
}
