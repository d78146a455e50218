/*
 * Places a share button at the player's top end that follows the media controls. Both the
 * WILL_SHOW and WILL_HIDE events go through controlsChanged, which sets the button's visibility
 * and passes the state on to the listener. A click builds the share text from the core options and
 * opens the system chooser.
 */
package com.selvoro.receitasmobile.player.plugins

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.selvoro.receitasmobile.player.R
import com.selvoro.receitasmobile.player.model.CommonOption
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/**
 * The player's share button: shares the video's link (the option URL, else the site's video
 * address of the video id) with the option MESSAGE. It shows and hides with the media controls
 * and tells the listener so; the option SHOW_SHARE false hides it.
 */
class PluginShare(core: Core, private val listener: Listener) : UICorePlugin(core, name) {

    interface Listener {
        fun onControlsVisibilityChanged(visible: Boolean)
    }

    /** Keys of the share options in the player options. */
    enum class Options(val value: String) {
        MESSAGE("shareMessage"),
        SHOW_SHARE("showShare"),
        URL("shareUrl"),
        APP_NAME("appName"),
    }

    override val view: View = LayoutInflater.from(BaseObject.applicationContext).inflate(R.layout.player_plugin_share_button, null).apply {
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END)
        setOnClickListener { share() }
    }

    init {
        listenTo(core, InternalEvent.WILL_SHOW_MEDIA_CONTROL.value) { controlsChanged(true) }
        listenTo(core, InternalEvent.WILL_HIDE_MEDIA_CONTROL.value) { controlsChanged(false) }
        // Starts in the shown state, so the listener hears true once before any control event
        // arrives.
        controlsChanged(true)
    }

    private fun controlsChanged(visible: Boolean) {
        // Only an option value equal to false hides the button. A missing option, or any other
        // value including the string "false", keeps it shown along with the controls. The listener
        // gets the controls' state either way.
        view.visibility = if (visible && core.options[Options.SHOW_SHARE.value] != false) View.VISIBLE else View.GONE
        listener.onControlsVisibilityChanged(visible)
    }

    private fun share() {
        val context = BaseObject.applicationContext
        // Without a URL option, the address is the string resource followed by the VIDEO_ID
        // option, or followed by the core's source when that option is missing.
        val url = core.options[Options.URL.value]?.toString()
            ?: context.getString(R.string.fragment_videos_share_url) + (core.options[CommonOption.VIDEO_ID.value] ?: core.options.source)
        // A missing message leaves the url on its own; otherwise a single space joins the message
        // and the url.
        val text = listOfNotNull(core.options[Options.MESSAGE.value]?.toString(), url).joinToString(" ")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        // Its title is the APP_NAME option, which may be null.
        context.startActivity(
            Intent.createChooser(send, core.options[Options.APP_NAME.value]?.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    class Builder(private val listener: Listener) {
        fun build() = PluginEntry.Core(name) { PluginShare(it, listener) }
    }

    companion object {
        const val name = "pluginShare"

        fun getInstance(listener: Listener) = Builder(listener)
    }
}
