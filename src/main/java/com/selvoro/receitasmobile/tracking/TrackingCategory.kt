/*
 * Wraps category strings in a closed set of nine singleton objects, each copying its value from
 * the matching Category constant when the object is first initialized, so a when over
 * TrackingCategory can be exhaustive without an else branch.
 */
package com.selvoro.receitasmobile.tracking

sealed class TrackingCategory(val value: String) {

    object VideoCategory : TrackingCategory(value = Category.VIDEO.value)
    object MainCategory : TrackingCategory(value = Category.MAIN.value)
    object LoginCategory : TrackingCategory(value = Category.LOGIN.value)
    object ErrorCategory : TrackingCategory(value = Category.ERROR.value)
    object EditorialCategory : TrackingCategory(value = Category.EDITORIAL.value)
    object EditoriaCategory : TrackingCategory(value = Category.EDITORIA.value)
    object PitadasCategory : TrackingCategory(value = Category.PITADAS.value)
    object SearchCategory : TrackingCategory(value = Category.SEARCH.value)
    object ProfileCategory : TrackingCategory(value = Category.PROFILE.value)
}
