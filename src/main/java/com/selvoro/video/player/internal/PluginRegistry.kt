/*
 * Assembles the full plugin set inside the default initialize method, which runs the
 * implementation's reset before registering anything. Entries are registered in the order written.
 * They come from container, control and core plugin packages, from classes in this same package,
 * and from the Loader library's own NerdStatsPlugin. The interface keeps no record of what it
 * registered.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.container.AdsPlugin
import com.selvoro.video.player.plugin.container.CuepointPlugin
import com.selvoro.video.player.plugin.container.DaxPlugin
import com.selvoro.video.player.plugin.container.IdPlugin
import com.selvoro.video.player.plugin.container.PauseTooLongPlugin
import com.selvoro.video.player.plugin.container.PlaybackLogPlugin
import com.selvoro.video.player.plugin.container.SimulcastPingPlugin
import com.selvoro.video.player.plugin.container.bitrateCap.BitrateCapPlugin
import com.selvoro.video.player.plugin.container.epg.EPGPlugin
import com.selvoro.video.player.plugin.container.ga.GAPlugin
import com.selvoro.video.player.plugin.container.hits.HitsPlugin
import com.selvoro.video.player.plugin.container.horizon.HorizonPlugin
import com.selvoro.video.player.plugin.container.session.SimultaneousAccessPlugin
import com.selvoro.video.player.plugin.container.stats.SessionStatsPlugin
import com.selvoro.video.player.plugin.container.youbora.YouboraPlugin
import com.selvoro.video.player.plugin.control.DrawerAccessibilityPlugin
import com.selvoro.video.player.plugin.control.StartOverPlugin
import com.selvoro.video.player.plugin.control.WatchNowPlugin
import com.selvoro.video.player.plugin.core.BackgroundDetectionPlugin
import com.selvoro.video.player.plugin.core.horizon.ads.HorizonAdsInfoPlugin
import com.selvoro.video.player.plugin.core.horizon.environment.HorizonEnvironmentPlugin
import com.selvoro.video.player.plugin.core.horizon.error.HorizonErrorPlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonContainerPlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonCorePlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonDFPPlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonMediaControlEventsPlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackMetadataPlugin
import com.selvoro.video.player.plugin.core.horizon.events.HorizonPlaybackPlugin

import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.control.NerdStatsPlugin

/**
 * Registers the player's plugins with the Meltaria Loader. Implementations only supply reset and
 * getPluginIds.
 */
internal interface PluginRegistry {

    /**
     * Runs at the start of every initialize call, before the first Loader.register.
     */
    fun reset()

    /**
     * Each call repeats the whole sequence: reset first, then every registration again.
     */
    fun initialize() {
        reset()

        // Registration order follows this list line by line.
        Loader.register(IdPlugin.entry)
        Loader.register(DaxPlugin.entry)
        Loader.register(GAPlugin.entry)
        Loader.register(EPGPlugin.entry)
        Loader.register(SessionStatsPlugin.entry)
        Loader.register(HorizonPlugin.entry)
        // Entries are read through differing member names (entry, pluginEntry, PLUGIN_ENTRY), each
        // matching its own class's naming.
        Loader.register(MetricsSessionPlugin.pluginEntry)
        // Both HorizonSessionInfoPlugin and HorizonOfflineSessionInfoPlugin are registered; removing
        // either changes which session info plugins Loader knows.
        Loader.register(HorizonSessionInfoPlugin.PLUGIN_ENTRY)
        Loader.register(HorizonOfflineSessionInfoPlugin.pluginEntry)
        Loader.register(HorizonEnvironmentPlugin.entry)
        Loader.register(HorizonErrorPlugin.entry)
        Loader.register(HorizonCorePlugin.entry)
        Loader.register(HorizonPlaybackPlugin.entry)
        Loader.register(HorizonMediaControlEventsPlugin.entry)
        Loader.register(HorizonPlaybackMetadataPlugin.entry)
        Loader.register(HorizonNetworkMonitoringPlugin.pluginEntry)
        Loader.register(HorizonAdsInfoPlugin.entry)
        Loader.register(HorizonContainerPlugin.entry)
        Loader.register(HorizonDFPPlugin.entry)
        Loader.register(YouboraPlugin.entry)
        Loader.register(PauseTooLongPlugin.entry)
        Loader.register(PlaybackLogPlugin.entry)
        Loader.register(CuepointPlugin.entry)
        Loader.register(SubtitleOcclusionPlugin.entry)
        Loader.register(BitrateCapPlugin.entry)
        Loader.register(AdsPlugin.entry)
        Loader.register(BackgroundDetectionPlugin.entry)
        // This entry comes from calling entry() rather than reading a property, so it is evaluated
        // afresh on each initialize.
        Loader.register(StopDetectionPlugin.entry())
        Loader.register(MediaSessionPlugin.entry)
        // View and presenter entries pass through the same Loader.register path as the plugins.
        Loader.register(ChangePasswordView.entry)
        Loader.register(ChangePasswordPresenter2.entry)
        Loader.register(WatchNowPlugin.entry)
        Loader.register(DrawerAccessibilityPlugin.entry)
        Loader.register(StartOverPlugin.entry)
        Loader.register(HitsPlugin.entry)
        Loader.register(SimulcastPingPlugin.entry)
        Loader.register(SimultaneousAccessPlugin.entry)
        Loader.register(SessionPlugin.entry)
        // The only entry imported from the Loader library's own plugin package rather than this
        // player's packages.
        Loader.register(NerdStatsPlugin.entry)
    }

    /**
     * Nothing in initialize reads or derives this list; implementations supply it independently.
     */
    val pluginIds: List<String>
}
