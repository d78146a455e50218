/*
 * Response shape of RecipesService and, as a list, of RecommendationsService. It holds a whole
 * recipe: rich texts, ingredient and method groups, photos, videos, portion, advertising and
 * publishing fields, every one nullable.
 */
package com.selvoro.receitasmobile.retrofit.entity

/**
 * entityMap is keyed by String while EntityRangeEntity.key is an Int, so looking up a range's
 * entity means turning its key into text.
 */
data class RecipesDetailsEntity(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val difficulty: String? = null,
    val preparationTime: String? = null,
    val portion: PortionEntity? = null,
    val texts: List<TextEntity>? = null,
    val entityMap: Map<String, EntityRangesKeyEntity>? = null,
    val ingredientsLists: List<IngredientsEntity>? = null,
    val methods: List<MethodsEntity>? = null,
    val itemsPhoto: List<PhotosEntity>? = null,
    val itemsVideo: List<VideosEntity>? = null,
    val mainVideo: List<VideosEntity>? = null,
    val cardBlocks: List<CardBlockEntity>? = null,
    val contextName: String? = null,
    val hierarchyName: String? = null,
    val url: String? = null,
    val advertising: AdvertisingEntity? = null,
    val editoriaPath: String? = null,
    val publishingPeriod: String? = null,
    val publishingDay: String? = null
)
