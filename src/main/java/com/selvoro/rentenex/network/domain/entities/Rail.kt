package com.selvoro.rentenex.network.domain.entities

/** A rail of short videos, in the feed's order. */
data class Rail(
    val id: String,
    val videos: List<ShortVideo>
)
