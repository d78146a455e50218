/*
 * Carries a heartbeat result as two strings: a code and a reason.
 */
package com.selvoro.video.player.internal

data class HeartbeatResponse(val code: String, val reason: String)
