/*
 * Pairs an external id and provider with an integer icon value.
 */
package authz.association

data class ExternalAssociation(
    val externalId: String,
    val externalProvider: String,
    val icon: Int
)
