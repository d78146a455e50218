/*
 * A recipe photo with its type, its caption and a file holding a thumbOrUrl string.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class PhotosEntity(
    val type: String? = null,
    val caption: String? = null,
    val file: PhotoFileEntity? = null
)

data class PhotoFileEntity(
    val thumbOrUrl: String? = null
)
