/*
 * Home category card data, where only the two colour fields are non-null.
 */
package home.feed

data class HomeCategories(
    val id: String?,
    val url: String?,
    val thumb: String?,
    val name: String?,
    val colorCardBackground: String,
    val colorName: String,
    val tenant: String?
)
