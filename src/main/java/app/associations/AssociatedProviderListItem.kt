/*
 * Row data for an associated provider; isExpanded is its only mutable field and starts collapsed.
 */
package app.associations

data class AssociatedProviderListItem(
    val name: String,
    val message: String,
    val imageUrl: String,
    val associationDate: String,
    var isExpanded: Boolean = false
)
