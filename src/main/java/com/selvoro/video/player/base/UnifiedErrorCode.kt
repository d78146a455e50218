package com.selvoro.video.player.base

/** Error codes shown to the user: the client code is the unified code's last part ("playback:4001" -> "4001"). */
object UnifiedErrorCode {
    @JvmStatic
    fun getClientCode(unifiedCode: String): String = unifiedCode.substringAfterLast(':')
}
