/*
 * Holds a failure with an optional, possibly null, message.
 */
package experiment.sdk

data class Error(val message: String?)
