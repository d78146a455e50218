/*
 * Holds a user's external account associations as a plain list value.
 */
package authz.association

data class AssociatedAccounts(
    val externalAssociations: List<ExternalAssociation>
)
