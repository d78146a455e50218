/*
 * Loads the feed posts from PostRepository on the injected dispatcher and posts a PostModel for
 * loading, then one for either the list or the failure.
 */
package com.selvoro.receitasmobile.viewmodel.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.PostModel
import com.selvoro.receitasmobile.repository.post.PostRepository
import home.feed.Post
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PostViewModel(
    private val postRepository: PostRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val postsState = MutableLiveData<PostModel<List<Post>>>()
    val posts: LiveData<PostModel<List<Post>>> get() = postsState

    fun loadPosts() {
        // Loading is posted before the request is launched.
        postsState.postValue(PostModel(loading = true, error = false))
        viewModelScope.launch(defaultDispatcher) {
            runCatching { postRepository.getPosts() }
                .onSuccess { postsState.postValue(PostModel(loading = false, error = false, result = it)) }
                .onFailure { postsState.postValue(PostModel(loading = false, error = true, errorMessage = it.message)) }
        }
    }
}
