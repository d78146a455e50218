/*
 * Retrofit endpoint that fetches a playlist's video entities by id. It returns the raw Response,
 * so callers check status and body themselves.
 */
package com.selvoro.receitasmobile.video.retrofit.service

import app.playlist.PlaylistVideoEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PlaylistService {
    @GET("api/playlist-video/{bsPlaylistVideoId}")
    suspend fun getListVideos(
        @Path("bsPlaylistVideoId") playlistId: String?
    ): Response<List<PlaylistVideoEntity>>
}
