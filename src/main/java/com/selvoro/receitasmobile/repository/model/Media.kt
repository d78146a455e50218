package com.selvoro.receitasmobile.repository.model

/**
 * A photo, or a video when idGloboVideo is set; thumborUrl is the image of either. The id is the
 * video's, or for a photo its url (the gallery opens at the photo of that id).
 */
data class Media(
    val thumborUrl: String?,
    val idGloboVideo: String?,
    val caption: String? = null
) {
    val url: String? get() = thumborUrl
    val imageUrl: String? get() = thumborUrl
    val id: String? get() = idGloboVideo ?: thumborUrl
    val videoUrl: String? get() = idGloboVideo
}
