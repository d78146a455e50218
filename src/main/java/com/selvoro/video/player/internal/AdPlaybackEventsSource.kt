/*
 * Builds the set of ad event names to listen for. It starts from four default ad events, and
 * subclasses can add to or replace that set by overriding extendPlaybackEvents.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.base.PlayerEvent

abstract class AdPlaybackEventsSource {
    fun playbackEventsToListen(): Set<String> {
        return extendPlaybackEvents(mutableSetOf(
            PlayerEvent.WILL_PLAY_AD.value,
            PlayerEvent.PLAYING_AD.value,
            PlayerEvent.DFP_DID_REMOVE_AD_CONTENT.value,
            PlayerEvent.DID_COMPLETE_ALL_ADS.value
        ))
    }

    // Subclasses may extend the default set of ad events
    open fun extendPlaybackEvents(playbackEventsToListen: Set<String>): Set<String> {
        return playbackEventsToListen
    }
}
