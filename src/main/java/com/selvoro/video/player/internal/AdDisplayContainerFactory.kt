/*
 * Builds an IMA stream display container that draws ad UI into the given FrameLayout and drives
 * playback through the given VideoStreamPlayer, by delegating to ImaSdkFactory.
 */
package com.selvoro.video.player.internal

import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

internal class AdDisplayContainerFactory {

    fun createDisplayContainer(
        videoStreamPlayer: VideoStreamPlayer,
        frameLayout: FrameLayout
    ): StreamDisplayContainer {
        return ImaSdkFactory.createStreamDisplayContainer(frameLayout, videoStreamPlayer)
    }

}
