package com.selvoro.receitasmobile.home.repository

import home.feed.HomeItem

interface FeedRepository {
    /**
     * The home feed's rails in order, with the banner ads placed among them. Failures surface as
     * exceptions.
     */
    suspend fun getFeed(): List<HomeItem>
}
