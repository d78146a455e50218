/*
 * Creates a fresh DefaultEventSink for each call and is registered in the mobile graph under the
 * AdPlaybackEventsSource key.
 */
package com.selvoro.video.player.di

import com.selvoro.video.player.internal.AdPlaybackEventsSource
import com.selvoro.video.player.internal.DefaultEventSink

internal object ScreenInfoProviderFactory: () -> AdPlaybackEventsSource {
    override fun invoke(): AdPlaybackEventsSource {
        return DefaultEventSink()
    }
}
