/*
 * A video of a playlist; every field, serviceId included, may be null.
 */
package com.selvoro.receitasmobile.repository.model

data class PlaylistVideo(
    val id: String?,
    val title: String?,
    val description: String?,
    val duration: String?,
    val serviceId: Int?,
    val thumbnail: String?,
    val program: String?
)
