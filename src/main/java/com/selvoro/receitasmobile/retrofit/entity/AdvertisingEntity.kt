/*
 * The ad data as the API delivers it, every field nullable with a null default. Unlike
 * Advertising, it has no adPosition.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class AdvertisingEntity(
    val categoryId: String? = null,
    val adUnit: String? = null,
    val complementoAdUnit: String? = null,
    val adCustomData: String? = null,
    val agregadorDeAudiencia: String? = null,
    val adAccountId: String? = null,
    val adCmsId: String? = null,
    val tenantId: String? = null,
    val id: String? = null
)
