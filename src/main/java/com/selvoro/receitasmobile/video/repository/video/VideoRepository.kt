/*
 * Contract for loading a playlist's videos as PlaylistVideo models.
 */
package com.selvoro.receitasmobile.video.repository.video

import com.selvoro.receitasmobile.repository.model.PlaylistVideo

interface VideoRepository {

    suspend fun getPlaylistVideos(playlistId: String?): List<PlaylistVideo>
}
