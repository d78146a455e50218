/*
 * Holds the API's shapes for home-feed items: an open base class and one data subclass per kind of
 * rail content, with every field nullable and defaulting to null. The base class has no fields of
 * its own, and HomeType reads banner-ad items as that bare base class.
 */
package com.selvoro.receitasmobile.retrofit.entity

/**
 * One item of a home feed rail; HomeType names the class each rail type's content is read as.
 */
open class FeedContentEntity {

    /**
     * A category card, with colors for its card background and its name, and the tenant it belongs
     * to.
     */
    data class ContentTypeCategoriesEntity(
        val id: String? = null,
        val url: String? = null,
        val thumb: String? = null,
        val name: String? = null,
        val colorCardBackground: String? = null,
        val colorName: String? = null,
        val tenant: String? = null
    ) : FeedContentEntity()

    data class ContentTypeRecipesEntity(
        val id: String? = null,
        val title: String? = null,
        val thumb: String? = null,
        val url: String? = null,
        val category: String? = null,
        val difficulty: String? = null,
        val preparationTime: String? = null,
        val portions: String? = null,
        val videoDuration: String? = null
    ) : FeedContentEntity()

    /**
     * A playlist card, holding its own id alongside the playlistId.
     */
    data class ContentTypePlaylistEntity(
        val id: String? = null,
        val playlistId: String? = null,
        val title: String? = null,
        val duration: String? = null,
        val thumb: String? = null,
        val url: String? = null
    ) : FeedContentEntity()

    data class ContentTypeMateriaEntity(
        val id: String? = null,
        val title: String? = null,
        val thumb: String? = null,
        val url: String? = null
    ) : FeedContentEntity()

    /**
     * A card of a named rail: id, name, thumb, url and tenant.
     */
    data class ContentTypeRailAnaMariaEntity(
        val id: String? = null,
        val name: String? = null,
        val thumb: String? = null,
        val url: String? = null,
        val tenant: String? = null
    ) : FeedContentEntity()
}
