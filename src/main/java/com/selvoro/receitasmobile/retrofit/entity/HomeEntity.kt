/*
 * Response shape of HomeService's page call: typed items, each with an id, title, section, url and
 * image, and the page's advertising.
 */
package com.selvoro.receitasmobile.retrofit.entity

/**
 * One secondary (editorial) page: its items and the advertising data of the page.
 */
data class HomeEntity(
    val items: List<HomeItemEntity> = emptyList(),
    val advertising: AdvertisingEntity = AdvertisingEntity()
)

data class HomeItemEntity(
    val type: String? = null,
    val content: HomeContentEntity? = null
)

data class HomeContentEntity(
    val id: String? = null,
    val title: String? = null,
    val section: String? = null,
    val url: String? = null,
    val image: HomeImageEntity? = null
)

/**
 * The image url sits at image.sizes.l.url, and any level on the way may be null.
 */
data class HomeImageEntity(val sizes: HomeImageSizesEntity? = null)

data class HomeImageSizesEntity(val l: HomeImageSizeEntity? = null)

data class HomeImageSizeEntity(val url: String? = null)
