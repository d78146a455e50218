/*
 * Keeps one mute state that is shared by a list of volume icons and a single external volume
 * observer, and toggles that state on video clicks. When enabled, construction registers a volume
 * plugin with the player Loader, and unregisterPlugin removes it by name. A video click flips the
 * state and pushes it to the observer and to every tracked icon. A button click only reports the
 * current state to the observer without changing it. When disabled, clicks do nothing, and added
 * icons receive setVolumeVisible(false) and are not tracked.
 */
package app.volume

import app.shortvideo.playback.ShortVideoObservable
import volume.VolumeControl
import com.selvoro.rentenex.ui.consumption.buttons.volume.VolumeStatus
import com.selvoro.rentenex.ui.consumption.buttons.volume.plugin.VolumeButtonListener
import com.selvoro.rentenex.ui.consumption.buttons.volume.plugin.VolumeObserver
import com.selvoro.rentenex.ui.consumption.buttons.volume.plugin.VolumePlugin
import com.selvoro.rentenex.ui.rail.ShortVideoVO
import io.meltaria.player.plugin.Loader

class VolumeController(
    private val enabled: Boolean,
    initialStatus: VolumeStatus,
    private val onVideoSelected: (() -> Unit)?
) : VolumeButtonListener, ShortVideoObservable<VolumeControl> {
    /**
     * This is a single slot, and clearObserver empties it whichever observer is passed.
     */
    private var volumeObserver: VolumeObserver? = null
    private val observers = ArrayList<VolumeControl>()

    /**
     * OFF means muted and ON means unmuted; any other status value is ignored by clicks and by
     * icon setup.
     */
    private var status = initialStatus

    init {
        registerPlugin()
    }

    override fun setObserver(observer: VolumeObserver) {
        this.volumeObserver = observer
    }

    override fun clearObserver(observer: VolumeObserver) {
        this.volumeObserver = null
    }

    override fun onClick(activeVideo: ShortVideoVO?) {
        if (enabled) {
            // The callback runs before the toggle, so it sees the old status.
            onVideoSelected?.invoke()
            when (status) {
                VolumeStatus.OFF -> unmute()
                VolumeStatus.ON -> mute()
                else -> Unit
            }
        }
    }

    /**
     * The state is reported again unchanged; for example, while OFF this calls onMuted and status
     * stays OFF.
     */
    override fun onButtonClick() {
        if (enabled) {
            when (status) {
                VolumeStatus.OFF -> volumeObserver?.onMuted()
                VolumeStatus.ON -> volumeObserver?.onUnmuted()
                else -> Unit
            }
        }
    }

    fun getStatus() = status

    fun mute() {
        volumeObserver?.onMuted()
        observers.forEach { it.showMutedIcon() }
        // Status is set after the notifications, so callbacks that read getStatus still see the
        // previous value.
        status = VolumeStatus.OFF
    }

    fun registerPlugin() {
        if (enabled) {
            Loader.register(VolumePlugin.build((this)))
        }
    }

    override fun addObserver(observer: VolumeControl) {
        observer.setVolumeVisible(enabled)
        if (enabled) {
            when (status) {
                VolumeStatus.OFF -> observer.showMutedIcon()
                VolumeStatus.ON -> observer.showUnmutedIcon()
                else -> Unit
            }
            // Icons are tracked only when enabled, which is why removeObserver does nothing when
            // disabled.
            observers.add(observer)
        }
    }

    fun unmute() {
        volumeObserver?.onUnmuted()
        observers.forEach { it.showUnmutedIcon() }
        status = VolumeStatus.ON
    }

    fun unregisterPlugin() {
        if (enabled) {
            Loader.unregisterPlugin(VolumePlugin.name)
        }
    }

    override fun removeObserver(observer: VolumeControl) {
        if (enabled) {
            observers.remove(observer)
        }
    }
}
