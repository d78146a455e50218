/*
 * Contract for the ids and player type that identify a video session.
 */
package com.selvoro.video.player.internal

internal interface VideoIdentity {
    val contentId: String
    val accountId: String
    val videoSessionId: String
    val playerType: String
}
