/*
 * Holds a user-agent string and product name as one immutable value.
 */
package analytics.data

internal data class AnalyticData(val ua: String, val productName: String)
