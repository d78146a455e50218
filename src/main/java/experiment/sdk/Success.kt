/*
 * Wraps a successful result of any type, which may be nullable.
 */
package experiment.sdk

data class Success<T>(val data: T)
