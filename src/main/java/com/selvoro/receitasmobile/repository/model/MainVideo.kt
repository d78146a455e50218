/*
 * The id of a recipe's main video, which may be null.
 */
package com.selvoro.receitasmobile.repository.model

data class MainVideo(
    val id: String?
)
