/*
 * A banner-ad entry of a secondary page, carrying its Advertising data.
 */
package com.selvoro.receitasmobile.repository.model

data class HomeSecondaryAd(
    override val type: HomeSecondaryType,
    val ad: Advertising
) : HomeSecondaryGeneric(type)
