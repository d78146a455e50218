/*
 * Fetches a playlist through PlaylistService and maps the raw entity list into PlaylistVideo
 * models. A failed HTTP status or a missing body becomes a Throwable.
 */
package com.selvoro.receitasmobile.video.repository.video

import com.selvoro.receitasmobile.repository.model.PlaylistVideo
import com.selvoro.receitasmobile.video.retrofit.service.PlaylistService
import app.playlist.mapping.PlaylistVideoMapper

class VideoRepositoryImpl(
    private val service: PlaylistService
) : VideoRepository {
    companion object {}

    override suspend fun getPlaylistVideos(playlistId: String?): List<PlaylistVideo> {
        val response = service.getListVideos(playlistId)

        // Both failure paths throw the same fixed message, so callers cannot tell them apart by
        // its text.
        if (response.isSuccessful.not()) throw Throwable("Aguarde alguns instantes enquanto normalizamos a situação.")

        val body = response.body() ?: throw Throwable("Aguarde alguns instantes enquanto normalizamos a situação.")

        return PlaylistVideoMapper.instance.mapResponse(body)
    }
}
