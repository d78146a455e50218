/*
 * Renders a recipe's text blocks as a RecyclerView list with three row kinds: plain text, bullet
 * entries and advertising slots. getItemViewType maps each TextList's type string to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches by holder
 * class. TextListDiffCallback computes the changes between submitted lists. The loadBanner
 * function, the shared advertising config and the context name are passed to advertising rows
 * only.
 */
package com.selvoro.receitasmobile.ui.recipesdetail.adapter.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BulletTextBinding
import app.binding.RecipesDetailsAdvertisingBinding
import app.binding.RecipesDetailsTextBinding
import com.selvoro.receitasmobile.repository.model.Advertising
import com.selvoro.receitasmobile.repository.model.TextList

class TextListAdapter(
    private val loadBanner: (String, String, HashMap<String, String>, () -> Unit, (View) -> Unit) -> Unit,
    private val advertising: Advertising?,
    private val contextName: String
) : ListAdapter<TextList, RecyclerView.ViewHolder>(TextListDiffCallback) {

    companion object {
        private const val TEXT_VIEW_TYPE = 0
        private const val BULLET_VIEW_TYPE = 1
        private const val ADVERTISING_VIEW_TYPE = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact strings "unordered-list-item" and "advertising" get their own rows; any
        // other value, including an unrecognised one, falls back to TEXT_VIEW_TYPE.
        return when (getItem(position).type) {
            "unordered-list-item" -> BULLET_VIEW_TYPE
            "advertising" -> ADVERTISING_VIEW_TYPE
            else -> TEXT_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is BulletTextViewHolder -> {
                holder.bindText(item.text)
            }

            is TextViewHolder -> {
                holder.bind(item)
            }

            is AdvertisingViewHolder -> {
                // The adapter position is passed as the ad cache key, so a row that moves after a
                // list update is looked up under its new index.
                holder.bindAd(
                    item,
                    advertising,
                    contextName,
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BULLET_VIEW_TYPE -> BulletTextViewHolder(
                BulletTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ADVERTISING_VIEW_TYPE -> AdvertisingViewHolder(
                loadBanner,
                RecipesDetailsAdvertisingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )

            TEXT_VIEW_TYPE -> TextViewHolder(
                RecipesDetailsTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> TextViewHolder(
                RecipesDetailsTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
