/*
 * Maps each tracking category to a singleton that forwards the value of the matching Category
 * entry, keeping category strings out of calling code.
 */
package com.selvoro.receitasmobile.tracking

/**
 * Each of the nine objects only reads Category at construction, so a new category needs an entry
 * there and an object here.
 */
sealed class CategoryType(val value: String) {
    object ErrorCategory : CategoryType(Category.ERROR.value)
    object FeedEditorialCategory : CategoryType(Category.FEED_EDITORIAL.value)
    object HeaderCategory : CategoryType(Category.HEADER.value)
    object HomeReceitasCategory : CategoryType(Category.HOME_RECEITAS.value)
    object LoginCategory : CategoryType(Category.LOGIN.value)
    object MultiContentCategory : CategoryType(Category.MULTI_CONTENT.value)
    object NavbarCategory : CategoryType(Category.NAVBAR.value)
    object SearchCategory : CategoryType(Category.SEARCH.value)
    object VideoCategory : CategoryType(Category.VIDEO.value)
}
