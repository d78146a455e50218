/*
 * A Retrofit interface that fetches every post with a GET on api/posts.
 */
package com.selvoro.receitasmobile.repository.post

import home.feed.Post
import retrofit2.http.GET

interface PostApi {
    @GET("api/posts")
    suspend fun getPosts(): List<Post>
}
