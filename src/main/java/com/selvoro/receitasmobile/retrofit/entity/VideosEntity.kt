/*
 * A video with a numeric identifier, a thumbOrUrl string and a caption, all nullable.
 */
package com.selvoro.receitasmobile.retrofit.entity

data class VideosEntity(
    val identifier: Long? = null,
    val thumbOrUrl: String? = null,
    val caption: String? = null
)
