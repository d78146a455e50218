package com.selvoro.video.player.internal

internal interface SessionGateway {
    /**
     * Lists these failures for Java callers, since Kotlin has no checked exceptions.
     */
    @Throws(
        SessionRequestException.NetworkError::class,
        SessionRequestException.HttpError::class,
        SessionRequestException.ParseError::class
    )
    suspend fun postSession(baseUrl: String, session: String)
}
