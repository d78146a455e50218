/*
 * Base for language-choice modal plugins. Two views are inflated lazily: a compact row that shows
 * the label and the current choice, and a detail panel that lists the options. The init block
 * fills both views from the subclass's abstract members and shows the plugin only when there is
 * more than one option. Picking an option calls onSelectOption and closes the panel.
 */
package com.selvoro.video.player.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.Core
import io.meltaria.player.components.LanguageInfo

internal abstract class ModalPluginBase(core: Core, name: String) : ModalBasePlugin(core, name) {
    override val view: View? by lazy {
        // The throwaway ConstraintLayout parent only supplies layout params, because attachToRoot
        // is false and the view is not added to it.
        LayoutInflater.from(applicationContext)
            .inflate(R.layout.item_modal_plugin, ConstraintLayout(applicationContext), false)
    }
    override val detailView: View? by lazy {
        LayoutInflater.from(applicationContext)
            .inflate(R.layout.modal_plugin_content, null)
    }

    val label by lazy {
        view?.findViewById(R.id.label) as? TextView
    }

    val selectedValue by lazy {
        view?.findViewById(R.id.selected_value) as? TextView
    }

    val modalPluginLabel by lazy {
        detailView?.findViewById(R.id.modal_plugin_label) as? TextView
    }

    abstract val labelResId: Int

    abstract val idResource: Int

    abstract val options: Set<LanguageInfo>

    abstract val selectedOption: LanguageInfo
    abstract fun onSelectOption(languageInfo: LanguageInfo)

    init {
        // Zero or one option hides the plugin, since there is nothing to choose between.
        if (options.size > 1) {
            show()
        } else {
            hide()
        }
        label?.text = applicationContext.resources?.getText(labelResId)
        // The inflated label's id is replaced by the subclass's idResource, so later lookups must
        // use that id and not R.id.label.
        label?.id = idResource

        selectedValue?.text = LocaleWrapper(applicationContext).displayLanguage(selectedOption)
        modalPluginLabel?.text = applicationContext.resources?.getText(labelResId)
        setupOptions()
    }

    private fun setupOptions() {
        (detailView?.findViewById(R.id.modal_plugin_options) as? RecyclerView)?.apply {
            layoutManager = (LinearLayoutManager(applicationContext))
            // The list shows options in sortLanguages order and marks selectedOption. A tap first
            // reports the choice and then closes the panel.
            adapter = LanguageOptionAdapter(
                options.sortLanguages(),
                selectedOption,
                { languageInfo ->
                    this@ModalPluginBase.onSelectOption(languageInfo)
                    closePluginMainView()
                }
            )
        }
        (detailView?.findViewById(R.id.close_options) as? ImageButton)?.apply {
            setOnClickListener { closePluginMainView() }
        }
    }
}
