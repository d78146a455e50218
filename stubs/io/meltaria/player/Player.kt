// Stand-in for the Meltaria player framework's Player fragment (outside code): makes the core and re-emits the events its listeners ask for.
package io.meltaria.player

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.core.UICorePlugin

open class Player(
    private val coreEventsToListen: Set<String> = emptySet(),
    private val containerEventsToListen: Set<String> = emptySet(),
    private val playbackEventsToListen: Set<String> = emptySet(),
) : Fragment() {

    enum class State { NONE, IDLE, PLAYING, PAUSED, STALLING, ERROR }

    private val bus = BaseObject()
    private val relay = BaseObject()
    private var playbackListenerIds = listOf<String>()
    private var containerListenerIds = listOf<String>()

    var core: Core? = null
        private set

    var fullscreen: Boolean = false

    /** Seconds into the media; NaN without a playback. */
    val position: Double get() = core?.activePlayback?.position ?: Double.NaN

    val state: State
        get() = when (core?.activePlayback?.state) {
            Playback.State.IDLE -> State.IDLE
            Playback.State.PLAYING -> State.PLAYING
            Playback.State.PAUSED -> State.PAUSED
            Playback.State.STALLING -> State.STALLING
            Playback.State.ERROR -> State.ERROR
            else -> State.NONE
        }

    fun on(event: String, callback: (Bundle?) -> Unit): String = bus.on(event, callback)

    fun off(listenerId: String) = bus.off(listenerId)

    open fun configure(options: Options) {
        val current = core ?: Core(options).also { bind(it) }
        core = current
        attachPluginViews()
        if (current.options !== options) current.options = options
        current.load()
    }

    fun play() = core?.activePlayback?.play() ?: false

    fun pause() = core?.activePlayback?.pause() ?: false

    fun stop() = core?.activePlayback?.stop() ?: false

    fun enterPictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) activity?.enterPictureInPictureMode()
    }

    fun destroyCore() {
        relay.stopListening()
        root?.removeAllViews()
        core?.destroy()
        core = null
    }

    private var root: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also {
            root = it
            attachPluginViews()
        }

    /** Puts the views of the core's UI plugins over the playback, in registration order. */
    private fun attachPluginViews() {
        val root = root ?: return
        core?.plugins?.filterIsInstance<UICorePlugin>()?.mapNotNull { it.view }?.filter { it.parent == null }
            ?.forEach { root.addView(it) }
    }

    override fun onDestroy() {
        destroyCore()
        super.onDestroy()
    }

    private val publicEvents = Event.values().map { it.value }

    private fun relayAll(emitter: BaseObject, events: Collection<String>) =
        events.toSet().map { event -> relay.listenTo(emitter, event) { bus.trigger(event, it) } }

    private fun bind(core: Core) {
        relayAll(core, publicEvents + coreEventsToListen)
        relay.listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_CONTAINER.value) {
            containerListenerIds.forEach(relay::stopListening)
            containerListenerIds = core.activeContainer?.let { relayAll(it, containerEventsToListen) }.orEmpty()
        }
        relay.listenTo(core, InternalEvent.DID_CHANGE_ACTIVE_PLAYBACK.value) {
            playbackListenerIds.forEach(relay::stopListening)
            playbackListenerIds = core.activePlayback?.let { relayAll(it, publicEvents + playbackEventsToListen) }.orEmpty()
        }
    }
}
