/*
 * Declares a suspending call that posts a session to baseUrl and can throw the three listed
 * HeartBeatClient exceptions.
 */
package com.selvoro.video.player.internal

internal interface SessionGateway {
    @Throws(
        HeartBeatClient.HeartBeatResponseException::class,
        HeartBeatClient.SimultaneousAccessExceededException::class,
        HeartBeatClient.HeartBeatParseException::class
    )
    suspend fun postSession(baseUrl: String, session: String)
}
