/*
 * Immutable UI state with loading and error flags, plus an optional message, throwable and result.
 */
package app.state

data class GenericModel <out D: Any>(val loading: Boolean, val error: Boolean, val errorMessage: String? = null, val throwable: Throwable? = null, val result: D? = null)
