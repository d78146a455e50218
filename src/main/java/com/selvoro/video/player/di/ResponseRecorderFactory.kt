package com.selvoro.video.player.di

import com.selvoro.video.player.internal.PlayerViewListener
import com.selvoro.video.player.internal.ResponseRecorderImpl

internal object ResponseRecorderFactory : () -> PlayerViewListener {
    /**
     * Each call builds a new ResponseRecorderImpl; nothing is cached here.
     */
    override fun invoke(): PlayerViewListener {
        return ResponseRecorderImpl()
    }
}
