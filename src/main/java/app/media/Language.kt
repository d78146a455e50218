/*
 * Track language option whose equality and hash use only id, ignoring the language text and the
 * selected flag.
 */
package app.media

data class Language(
    val id: Int,
    val language: String,
    var selected: Boolean,
) {
    override fun equals(other: Any?) = if (other is Language) other.id == id else false
    override fun hashCode() = id

}
