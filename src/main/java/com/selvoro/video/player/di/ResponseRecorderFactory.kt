package com.selvoro.video.player.di

import com.selvoro.video.player.internal.PlayerViewListener
import com.selvoro.video.player.internal.NullPlayerViewListener

internal object ResponseRecorderFactory : () -> PlayerViewListener {
    /**
     * Each call builds a new NullPlayerViewListener; nothing is cached here.
     */
    override fun invoke(): PlayerViewListener {
        return NullPlayerViewListener()
    }
}
