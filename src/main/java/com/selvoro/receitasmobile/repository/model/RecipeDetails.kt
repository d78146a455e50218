package com.selvoro.receitasmobile.repository.model

/**
 * A recipe, article or list page as the details screen shows it.
 */
data class RecipeDetails(
    val id: String?,
    val title: String?,
    val difficulty: String?,
    val type: MultiContentType,
    val preparationTime: String?,
    val portion: String?,
    val portionLabel: String?,
    val text: List<TextList>,
    val ingredientsLists: List<Ingredients>?,
    val methods: List<Methods>?,
    val media: List<Media>,
    val multiContentList: List<MultiContentList>?,
    val multiContentArticles: List<MultiContentArticle>?,
    val contextName: String?,
    val hierarchyName: String?,
    val url: String?,
    val advertising: Advertising?,
    val editoriaPath: String?,
    val publishingPeriod: String?,
    val publishingDay: String?
) {
    var isFavorite: Boolean = false
        private set

    fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
    }

    /** Recommendations are asked for by the page url. */
    fun getRecommendationId(): String? = url
}
