/*
 * Builds one row per FamilyMemberMenuItem, showing its icon and label. Clicking a row calls that
 * item's onClick. The list is fixed when the adapter is made.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.owner.familymembermenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.mobile.R
import res.ColorResources

/** The member menu's rows; a click runs the row's action. */
class FamilyMemberMenuAdapter(private val menuItems: List<FamilyMemberMenuItem>) :
    RecyclerView.Adapter<FamilyMemberMenuAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_family_member_menu_item, parent, false))

    override fun getItemCount(): Int = menuItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = menuItems[position]
        // The icon is resolved from the row's own context.
        holder.itemView.findViewById<ImageView>(R.id.menu_item_icon)
            .setImageDrawable(ColorResources.getDrawable(holder.itemView.context, item.iconRes))
        // textRes already holds the text, and it is shown as is.
        holder.itemView.findViewById<TextView>(R.id.menu_item_text).text = item.textRes
        // The listener is set again on every bind, so a recycled row runs the action of the item
        // it now shows.
        holder.itemView.setOnClickListener { item.onClick() }
    }
}
