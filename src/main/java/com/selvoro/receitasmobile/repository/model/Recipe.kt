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
)
