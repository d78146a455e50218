package com.selvoro.receitasmobile.repository.model

import com.selvoro.receitasmobile.retrofit.entity.FeedContentEntity

/**
 * The rails of the home feed: [id] is the list's view type, [type] the feed's name for it and
 * [contentClass] the class its content is read as.
 */
enum class HomeType(val id: Int, val type: String, val contentClass: Class<out FeedContentEntity>) {
    CONTENT_TYPE_CATEGORIES(0, "categories", FeedContentEntity.ContentTypeCategoriesEntity::class.java),
    CONTENT_TYPE_RECIPES(1, "recipes", FeedContentEntity.ContentTypeRecipesEntity::class.java),
    CONTENT_TYPE_PLAYLIST(2, "playlist", FeedContentEntity.ContentTypePlaylistEntity::class.java),
    CONTENT_TYPE_MATERIA(3, "materia", FeedContentEntity.ContentTypeMateriaEntity::class.java),
    CONTENT_TYPE_BANNER_AD(4, "banner-ad", FeedContentEntity::class.java),
    CONTENT_TYPE_RAIL_ANA_MARIA(5, "rail-ana-maria", FeedContentEntity.ContentTypeRailAnaMariaEntity::class.java)
}
