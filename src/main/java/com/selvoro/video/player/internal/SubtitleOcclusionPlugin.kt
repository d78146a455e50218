/*
 * A core plugin that follows three overlay states through core events and sends one combined
 * occlusion flag to every container's playback. Each event sets its own flag and recomputes the
 * result from all three. Because of that, only the latest value of each flag matters, not the
 * order the events came in.
 */
package com.selvoro.video.player.internal

import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Container
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.CorePlugin

/**
 * Drives [Playback.onPlaybackOcclusionChanged] for every container's playback.
 *
 * Occlusion is reported when any of these holds:
 * - MediaControl visible (mobile only)
 * - Drawer open
 * - Modal open (mobile only)
 */
internal class SubtitleOcclusionPlugin(
    core: Core,
    private val platformInfo: PlatformInfo = DependencyGraphHolder.dependencies.getValue(PlatformInfo::class).invoke() as PlatformInfo,
) : CorePlugin(core, name = "SubtitleOcclusionPlugin") {
    /**
     * All three flags start false, and nothing is sent at construction, so playbacks hear nothing
     * until the first event arrives.
     */
    private var mediaControlVisible = false
    private var drawerOpen = false
    private var modalOpen = false

    init {
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { setMediaControlVisible(true) }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { setMediaControlVisible(false) }
        // Drawer events come from the player's own InternalEvent; the others come from Meltaria's.
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_SHOW_DRAWER.value) { setDrawerOpen(true) }
        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_HIDE_DRAWER.value) { setDrawerOpen(false) }
        listenTo(core, InternalEvent.OPEN_MODAL.value) { setModalOpen(true) }
        listenTo(core, InternalEvent.CLOSE_MODAL.value) { setModalOpen(false) }
    }

    private fun setMediaControlVisible(value: Boolean) {
        mediaControlVisible = value
        updateOcclusion()
    }

    private fun setDrawerOpen(value: Boolean) {
        drawerOpen = value
        updateOcclusion()
    }

    private fun setModalOpen(value: Boolean) {
        modalOpen = value
        updateOcclusion()
    }

    private fun updateOcclusion() {
        // This is an exact string match on every recompute, so any other device type ignores the
        // media control and modal flags.
        val isMobile = platformInfo.getDeviceType() == "mobile"
        // For example, on a non-mobile device with the modal open and the drawer closed, the
        // result is false; opening the drawer makes it true.
        val occluded = (mediaControlVisible && isMobile) || drawerOpen || (modalOpen && isMobile)
        // Containers without a playback are skipped, and the flag is sent even when its value has
        // not changed.
        core.containers.mapNotNull { it.playback }.forEach {
            it.onPlaybackOcclusionChanged(occluded)
        }
    }

    companion object {
        val entry = PluginEntry.Core("SubtitleOcclusionPlugin") {
            SubtitleOcclusionPlugin(it)
        }
    }
}
