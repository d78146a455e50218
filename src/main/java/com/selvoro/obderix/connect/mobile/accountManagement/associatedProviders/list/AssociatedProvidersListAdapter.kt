/*
 * Adapts a fixed list of provider items to rows, inflating one layout per holder and giving each
 * holder the shared scope it uses for icon downloads.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.associatedProviders.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.associations.AssociatedProviderListItem
import resources.R

import kotlinx.coroutines.CoroutineScope

internal class AssociatedProvidersListAdapter(
    private val items: List<AssociatedProviderListItem>,
    private val coroutineScope: CoroutineScope
) :
    RecyclerView.Adapter<AssociatedProvidersListViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first holder is created
     * throws.
     */
    lateinit var context: Context

    override fun onBindViewHolder(
        holder: AssociatedProvidersListViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssociatedProvidersListViewHolder {
        return AssociatedProvidersListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_associated_provider_list_item, parent, false),
                coroutineScope,
            parent.context.also { context = it }
        )
    }

    /**
     * The list is fixed at construction, so an empty list yields no rows.
     */
    override fun getItemCount() = items.size
}
