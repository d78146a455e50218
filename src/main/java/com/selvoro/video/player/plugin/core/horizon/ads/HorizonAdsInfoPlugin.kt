/*
 * Listens on each playback it is handed for the ad-loaded event and turns the event's bundle into
 * an advertisement. Once a session id is available, it sends that advertisement to Horizon. Before
 * sending, it fills in the ad account, CMS id, custom data and ad unit from the core options.
 */
package com.selvoro.video.player.plugin.core.horizon.ads

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerEvent
import com.selvoro.video.player.internal.HorizonAdSchema
import com.selvoro.video.player.internal.HorizonClientWrapper
import com.selvoro.video.player.internal.HorizonEventSender
import com.selvoro.video.player.internal.PlaybackMonitorPlugin
import com.selvoro.video.player.internal.toAdvertisement
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/** Sends each ad the playback loads to Horizon (player-ad-config), with the ad-server keys the options carry. */
internal class HorizonAdsInfoPlugin(core: Core, private val sender: HorizonEventSender) : PlaybackMonitorPlugin(core, name) {

    override fun onPlaybackChanged(playback: Playback) {
        // The listener id goes into playbackListenerIds with the other listeners set on this
        // playback. A bundle that does not convert to an advertisement is dropped, and nothing is
        // sent.
        playbackListenerIds += listenTo(playback, PlayerEvent.DID_LOAD_AD.value) { bundle ->
            val adsInfo = bundle.toAdvertisement() ?: return@listenTo
            // The options are read when the ad loads, not when the session id becomes available.
            val options = core.options
            // Custom data is flattened into key=value pairs joined by "&", so a map of pos to pre
            // and tag to x gives "pos=pre&tag=x". Any option that is absent, or not of the
            // expected type, is sent as null.
            whenSessionIdAvailable { sessionId ->
                sender.send(HorizonAdSchema(sessionId, adsInfo.copy(
                    accountId = options[PlayerOption.AD_ACCOUNT.value] as? String,
                    cmsId = options[PlayerOption.AD_CMS.value] as? String,
                    adCustomData = (options[PlayerOption.AD_CUSTOM_DATA.value] as? Map<*, *>)?.map { "${it.key}=${it.value}" }?.joinToString("&"),
                    adUnit = options[PlayerOption.AD_UNIT.value] as? String,
                )))
            }
        }
    }

    companion object {
        const val name = "horizonAdsInfoPlugin"
        /**
         * Each plugin made through this entry gets its own sender, built over
         * HorizonClientWrapper.instance().
         */
        val entry = PluginEntry.Core(name) { HorizonAdsInfoPlugin(it, HorizonEventSender(HorizonClientWrapper.instance())) }
    }
}
