package com.selvoro.receitasmobile.home.adapter.home

/**
 * Supplied to HomeAdapter and passed on only to RecipesCarouselViewHolder.
 */
interface SaveRecipesHomeItemCallback {

    /**
     * Callback invoked when clicked in save button
     * @id recipe who was saved
     * @saved true to saved, else false
     * @positionRailClickSaved index where save button was clicked
     * @positionMulticontentClickSaved recipe index inside the position
     */
    fun onSaveRecipe(
        id: String?,
        saved: Boolean,
        positionRailClickSaved: Int,
        positionMulticontentClickSaved: Int
    )
}
