// Stands in for Google Mobile Ads' AdManagerAdRequest: a banner request's custom targeting and publisher-provided id.
package com.google.android.gms.ads.admanager

/**
 * Custom targeting is a map of value lists here, whereas the Google Mobile Ads class returns it as
 * a Bundle.
 */
class AdManagerAdRequest private constructor(
    val customTargeting: Map<String, List<String>>,
    val publisherProvidedId: String?
) {
    class Builder {
        private val targeting = LinkedHashMap<String, List<String>>()
        private var publisherProvidedId: String? = null

        fun addCustomTargeting(key: String, value: String) = apply { targeting[key] = listOf(value) }

        fun addCustomTargeting(key: String, values: List<String>) = apply { targeting[key] = values.toList() }

        fun setPublisherProvidedId(id: String) = apply { publisherProvidedId = id }

        fun build() = AdManagerAdRequest(targeting.toMap(), publisherProvidedId)
    }
}
