/*
 * Registers the player's own plugin entries with the Meltaria Loader and exposes a short list of
 * plugin ids. reset makes all the registration calls in a fixed order, so calling it again repeats
 * every one of them, and Loader decides what a repeat does. Entries go through one of two calls,
 * register or registerInternalAudioPlugin, and a few go through both.
 */
package com.selvoro.video.player.internal

import com.selvoro.video.player.plugin.container.LoadingPlugin
import com.selvoro.video.player.plugin.container.PlaybackLogPlugin
import com.selvoro.video.player.plugin.control.AndyFullscreenButton
import com.selvoro.video.player.plugin.control.AndyPlayButton
import com.selvoro.video.player.plugin.control.AndySeekbarPlugin
import com.selvoro.video.player.plugin.control.AndyTimeIndicatorPlugin
import com.selvoro.video.player.plugin.control.BackwardQuickSeekPlugin
import com.selvoro.video.player.plugin.control.DrawerAccessibilityPlugin
import com.selvoro.video.player.plugin.core.drawer.DrawerPlugin
import com.selvoro.video.player.plugin.control.ForwardQuickSeekPlugin
import com.selvoro.video.player.plugin.control.FullscreenPlaceholderPlugin
import com.selvoro.video.player.plugin.control.LiveIndicatorPlugin
import com.selvoro.video.player.plugin.control.MobileBackButtonPlugin
import com.selvoro.video.player.plugin.control.MobileVideoInfoPlugin
import com.selvoro.video.player.plugin.control.QuickSeekHintPlugin
import com.selvoro.video.player.plugin.control.SettingButtonPlugin
import com.selvoro.video.player.plugin.control.modal.Modal
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipOpeningButton
import com.selvoro.video.player.plugin.control.skipButton.plugin.SkipRecapButton
import com.selvoro.video.player.plugin.core.BackgroundDetectionPlugin
import io.meltaria.player.plugin.Loader
import io.meltaria.player.plugin.control.FullscreenButton

class InternalPluginLoader : PluginRegistry {
    /**
     * The list is rebuilt on every read. Three ids are literal strings and one is
     * FullscreenButton.name, so renaming any of those plugins will not update the literals here.
     */
    override val pluginIds: List<String>
        get() = listOf(
            "settingButton",
            FullscreenButton.name,
            "mobileBackButtonPlugin",
            "videoInfoPlugin"
        )

    /**
     * register is called 21 times below, then registerInternalAudioPlugin five times. Nothing here
     * removes earlier entries first.
     */
    override fun reset() {
        Loader.register(Modal.entry)
        Loader.register(SettingButtonPlugin.entry)
        Loader.register(AndySeekbarPlugin.entry)
        Loader.register(AndyTimeIndicatorPlugin.entry)
        Loader.register(LiveIndicatorPlugin.entry)
        Loader.register(MobileVideoInfoPlugin.entry)
        Loader.register(AndyPlayButton.entry)
        Loader.register(AndyFullscreenButton.entry)
        Loader.register(SkipOpeningButton.entry)
        Loader.register(SkipRecapButton.entry)
        Loader.register(DrawerAccessibilityPlugin.entry)
        Loader.register(DrawerPlugin.entry)
        Loader.register(QualityIndicatorButtonPlugin.entry)
        Loader.register(QuickSeekHintPlugin.entry)
        Loader.register(MobileBackButtonPlugin.entry)
        Loader.register(FullscreenPlaceholderPlugin.entry)
        Loader.register(Watermark.entry)
        Loader.register(MediaNotificationPlugin.entry)
        Loader.register(BackwardQuickSeekPlugin.entry)
        Loader.register(ForwardQuickSeekPlugin.entry)
        Loader.register(LoadingPlugin.entry)
        // LoadingPlugin and MediaNotificationPlugin are passed to both calls. PlaybackLogPlugin,
        // BackgroundDetectionPlugin and MediaSessionPlugin are passed only to
        // registerInternalAudioPlugin.
        Loader.registerInternalAudioPlugin(LoadingPlugin.entry)
        Loader.registerInternalAudioPlugin(PlaybackLogPlugin.entry)
        Loader.registerInternalAudioPlugin(BackgroundDetectionPlugin.entry)
        Loader.registerInternalAudioPlugin(MediaSessionPlugin.entry)
        Loader.registerInternalAudioPlugin(MediaNotificationPlugin.entry)
    }
}
