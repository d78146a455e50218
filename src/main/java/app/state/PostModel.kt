/*
 * State holder shaped like GenericModel but with no throwable field.
 */
package app.state

data class PostModel <out D: Any>(val loading: Boolean, val error: Boolean, val errorMessage: String? = null, val result: D? = null)
