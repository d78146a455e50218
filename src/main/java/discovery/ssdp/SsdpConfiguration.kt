/*
 * Holds the SSDP search target. Equality, hash and text all check the lateinit field first,
 * because reading it while unset throws.
 */
package discovery.ssdp

class SsdpConfiguration {

    lateinit var searchTarget: String

    // An unset search target is treated as null.
    override fun equals(other: Any?) = when {
        this === other -> true
        other is SsdpConfiguration -> (if (this::searchTarget.isInitialized) this.searchTarget else null) ==
            (if (other::searchTarget.isInitialized) other.searchTarget else null)
        else -> false
    }

    /**
     * An unset target hashes to 0, so two unset configurations are equal and hash alike.
     */
    override fun hashCode(): Int = if (this::searchTarget.isInitialized) searchTarget.hashCode() else 0

    override fun toString() =
        "SSDPConfiguration(searchTarget=${if (this::searchTarget.isInitialized) searchTarget else null})"
}
