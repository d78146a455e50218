/*
 * Loads a playlist's videos from VideoRepository on the injected dispatcher and posts each stage
 * as a GenericModel: loading first, then either the list or the failure.
 */
package com.selvoro.receitasmobile.video.viewmodel.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.GenericModel
import com.selvoro.receitasmobile.repository.model.PlaylistVideo
import com.selvoro.receitasmobile.video.repository.video.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Loads the videos of a playlist.
 */
class PlaylistViewModel(
    private val videoRepository: VideoRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val playlistState = MutableLiveData<GenericModel<List<PlaylistVideo>>>()
    val playlist: LiveData<GenericModel<List<PlaylistVideo>>> get() = playlistState

    fun loadPlaylist(playlistId: String?) {
        playlistState.postValue(GenericModel(loading = true, error = false))
        viewModelScope.launch(defaultDispatcher) {
            // postValue is used because the work runs on defaultDispatcher, off the main thread. A
            // failure keeps its throwable, so the screen can tell a missing connection from other
            // errors.
            runCatching { videoRepository.getPlaylistVideos(playlistId) }
                .onSuccess { playlistState.postValue(GenericModel(loading = false, error = false, result = it)) }
                .onFailure {
                    playlistState.postValue(GenericModel(loading = false, error = true, errorMessage = it.message, throwable = it))
                }
        }
    }
}
