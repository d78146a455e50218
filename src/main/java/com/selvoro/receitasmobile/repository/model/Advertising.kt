/*
 * Ad data of a page as the app uses it, every field nullable with a null default. The read-only
 * properties are extra names for the same fields: account and adAccount both read adAccountId, and
 * unit and adUnitPrefix both read adUnit.
 */
package com.selvoro.receitasmobile.repository.model

/**
 * Ad data of a page; adPosition names the slot (HOME1_M, HOME2_M, ...).
 */
data class Advertising(
    val categoryId: String? = null,
    val adUnit: String? = null,
    val complementoAdUnit: String? = null,
    val adCustomData: String? = null,
    val agregadorDeAudiencia: String? = null,
    val adAccountId: String? = null,
    val adCmsId: String? = null,
    val tenantId: String? = null,
    val id: String? = null,
    val adPosition: String? = null
) {
    val position: String? get() = adPosition
    val account: String? get() = adAccountId
    val adAccount: String? get() = adAccountId
    val unit: String? get() = adUnit
    val adUnitPrefix: String? get() = adUnit
    val adUnitSuffix: String? get() = complementoAdUnit
}
