package com.selvoro.receitasmobile.repository.model

data class Recipe(
    val id: String?,
    val thumbnail: String?,
    val title: String?,
    val location: String?,
    val url: String?,
    val level: String?,
    val preparationTime: String?,
    val portion: String?,
    val mainVideo: MainVideo?
) {
    /** The saved state the save button shows, set when the server took the change. */
    var isSaved: Boolean = false
}
