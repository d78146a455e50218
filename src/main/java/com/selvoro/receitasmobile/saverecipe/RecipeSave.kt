package com.selvoro.receitasmobile.saverecipe

/** A recipe in the user's book of saved recipes. */
data class RecipeSave(val id: String, val title: String?, val imageUrl: String?, val url: String?)
