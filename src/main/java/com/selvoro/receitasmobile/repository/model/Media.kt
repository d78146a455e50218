package com.selvoro.receitasmobile.repository.model

/**
 * A photo, or a video when idGloboVideo is set; thumborUrl is the image of either.
 */
data class Media(
    val thumborUrl: String?,
    val idGloboVideo: String?,
    val caption: String? = null
) {
    val url: String? get() = thumborUrl
    val imageUrl: String? get() = thumborUrl
    val id: String? get() = idGloboVideo
    val videoUrl: String? get() = idGloboVideo
}
