/*
 * Returns the posts straight from PostApi, with no mapping, and passes on any exception the call
 * throws.
 */
package com.selvoro.receitasmobile.repository.post

import home.feed.Post

class PostRepository(private val postApi: PostApi) {

    suspend fun getPosts(): List<Post> = postApi.getPosts()
}
