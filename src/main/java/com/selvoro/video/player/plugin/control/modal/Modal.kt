/*
 * Holds a full-size dimmed overlay with a column of rows. Each opening destroys the previous
 * entries, builds new audio and subtitle entries, and adds each entry's view as a row whose tap
 * swaps the row list for that entry's detail view. Closing only hides the overlay, so the entries
 * and any open detail stay until the next opening or destroy.
 */
package com.selvoro.video.player.plugin.control.modal

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.selvoro.video.player.internal.ModalBasePlugin
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.plugin.PluginEntry
import io.meltaria.player.plugin.core.UICorePlugin

/**
 * The settings modal: OPEN_MODAL shows one row per entry (audio and subtitle language) for the
 * active playback; a row opens its entry's page, and CLOSE_MODAL hides the modal.
 */
class Modal(core: Core) : UICorePlugin(core, name) {

    private val rows = LinearLayout(BaseObject.applicationContext).apply { orientation = LinearLayout.VERTICAL }

    override val view: FrameLayout = FrameLayout(BaseObject.applicationContext).apply {
        setBackgroundColor(Color.argb(200, 0, 0, 0))
        // Being clickable, the backdrop takes taps itself instead of letting them fall to the
        // views beneath.
        isClickable = true
        visibility = View.GONE
        addView(rows, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private var entries = emptyList<ModalBasePlugin>()

    init {
        listenTo(core, InternalEvent.OPEN_MODAL.value) { open() }
        listenTo(core, InternalEvent.CLOSE_MODAL.value) { hide() }
    }

    private fun open() {
        // Old entries are destroyed before new ones are made, and any detail view from the last
        // opening is cleared along with the rest of the overlay.
        entries.forEach { it.destroy() }
        rows.removeAllViews()
        view.removeAllViews()
        // Rows go back in first so that details added later stack above them.
        view.addView(rows)
        rows.visibility = View.VISIBLE
        // Made anew on each opening, so each entry reads the languages of the playback now active.
        entries = listOf(AudioLanguageModalPlugin(core), SubtitleLanguageModalPlugin(core))
        entries.forEach { entry ->
            val row = entry.view ?: return@forEach
            rows.addView(row)
            row.setOnClickListener { showDetail(entry) }
        }
        show()
    }

    private fun showDetail(entry: ModalBasePlugin) {
        // An entry without a detail view leaves the rows showing.
        val detail = entry.detailView ?: return
        rows.visibility = View.GONE
        detail.visibility = View.VISIBLE
        // Added only once; reopening the same entry just makes it visible again.
        if (detail.parent == null) view.addView(detail, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun destroy() {
        // The entries are plugins this modal made, so it destroys them along with itself.
        entries.forEach { it.destroy() }
        super.destroy()
    }

    companion object {
        const val name = "modal"
        val entry = PluginEntry.Core(name) { Modal(it) }
    }
}
