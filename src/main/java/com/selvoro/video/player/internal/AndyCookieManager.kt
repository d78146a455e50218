package com.selvoro.video.player.internal

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/** Keeps the cookies of the player's HTTP requests (session, CDN) across requests of the process. */
class AndyCookieManager {
    fun initialize() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        }
    }
}
