/*
 * Holds five optional error strings, each null by default, compared by value.
 */
package cast.media

data class PlayerReceiverError(
    val code: String? = null,
    val description: String? = null,
    val level: String? = null,
    val origin: String? = null,
    val scope: String? = null
) {
    companion object {}
}
