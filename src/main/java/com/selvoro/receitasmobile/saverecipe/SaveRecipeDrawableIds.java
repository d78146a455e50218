/*
 * Exposes the recipe book menu icon's drawable id as a named constant.
 */
package com.selvoro.receitasmobile.saverecipe;

public final class SaveRecipeDrawableIds {
    public static final int ic_menu_book_recipe = R.drawable.ic_menu_book_recipe;
}
