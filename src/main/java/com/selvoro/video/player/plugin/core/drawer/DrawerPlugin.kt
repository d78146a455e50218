/*
 * Builds a drawer from an inflated layout and hands its state to a DrawerController, which shows
 * and hides the view through the commands given to it. A touch controller taken from the
 * dependency graph reports when the drawer opens and closes. After each listed event and at
 * binding, the playback's state moves the controller to playing, paused, buffering, error or
 * ended, but only once the content view has children. The media control's show and hide are passed
 * on to the controller too.
 */
package com.selvoro.video.player.plugin.core.drawer

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvoro.video.player.R
import com.selvoro.video.player.internal.DependencyGraphHolder
import com.selvoro.video.player.internal.DrawerController
import com.selvoro.video.player.internal.DrawerControllerFactory
import com.selvoro.video.player.internal.PlaybackCallbacks
import com.selvoro.video.player.plugin.control.PlaybackBoundPlugin
import com.selvoro.video.player.plugin.core.drawer.view.DrawerContentView
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.plugin.PluginEntry

/**
 * The drawer over the video (episodes, chapters): hidden while the video plays, open when it pauses
 * or ends, a hint while it stalls; with nothing in it, it stays closed. A tap on the drawer pauses the video; its close
 * button plays it.
 */
open class DrawerPlugin(core: Core, name: String, drawerStyle: DrawerStyle = DrawerStyle.PartialImmersion.WithTitle) :
    PlaybackBoundPlugin(core, name) {

    /**
     * Inflated with no parent, so the root's layout params from the XML are not applied here.
     */
    override val view: ConstraintLayout =
        LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_drawer, null) as ConstraintLayout

    /** Where the drawer's items go. */
    val contentView: DrawerContentView get() = view.findViewById(R.id.drawer_content)

    /**
     * Looked up by class in the dependency map, where getValue throws if no factory is registered;
     * the stored value is called as a function and its result cast to the factory.
     */
    private val touchController = (DependencyGraphHolder.dependencies.getValue(DrawerControllerFactory::class)() as DrawerControllerFactory)
        .createDrawerController(this, core)

    /**
     * Hiding uses INVISIBLE rather than GONE, so the drawer keeps its place in the layout while
     * hidden.
     */
    private val drawerController = DrawerController(
        core, touchController, view, 0, drawerStyle,
        showCommand = { view.visibility = View.VISIBLE },
        hideCommand = { view.visibility = View.INVISIBLE },
        drawerCallbacks = object : PlaybackCallbacks {
            // No playback hooks are needed here, so every callback is empty.
            override fun onStart() {}
            override fun onStop() {}
            override fun onPause() {}
            override fun onResume() {}
        }
    )

    init {
        // Opening pauses and closing plays, each time on the playback active at that moment.
        touchController.setOnOpenListener { core.activePlayback?.pause() }
        touchController.setOnCloseListener { core.activePlayback?.play() }
        // Shown once at construction, before any playback event arrives.
        drawerController.show()
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { drawerController.withControlsVisibility(true, false) }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { drawerController.withControlsVisibility(false, false) }
        followPlayback(listOf(Event.PLAYING.value, Event.DID_PAUSE.value, Event.STALLING.value, Event.DID_COMPLETE.value, Event.ERROR.value)) {
            // Nothing happens until items have been added to the content view, and nothing happens
            // without an active playback.
            val playback = core.activePlayback?.takeIf { contentView.childCount > 0 } ?: return@followPlayback
            // States without a branch, and IDLE that has not reached the end, leave the drawer as
            // it is.
            when (playback.state) {
                Playback.State.PLAYING -> drawerController.toPlaying()
                Playback.State.PAUSED -> drawerController.toPaused()
                Playback.State.STALLING -> drawerController.toBuffering()
                Playback.State.ERROR -> drawerController.toError()
                // IDLE counts as ended only with a positive duration and the position at or past
                // it. For example, position 600 with duration 600 ends, while a duration of 0
                // never does.
                Playback.State.IDLE -> if (playback.duration > 0 && playback.position >= playback.duration) drawerController.toEnded()
                else -> Unit
            }
        }
    }

    companion object {
        const val name = "drawerPlugin"
        val entry = PluginEntry.Core(name) { DrawerPlugin(it, name) }
    }
}
