/*
 * Shows a list of menu items in a RecyclerView, with one inflated row for each list entry, null
 * entries included. Binding first decides visibility, collapsing null or hidden items to zero
 * size, then fills the title, subtitle, icon, click action and divisor for real items. The context
 * used to load icons is captured when a row is created, so every bind comes after at least one
 * create.
 */
package account.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.mobile.accountManagement.home.menu.MenuItemKey
import obderix.connect.ipc.AppIdRes
import obderix.connect.ipc.LayoutIds

class MenuAdapter(val items: List<MenuItem?>) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private lateinit var context: Context

    /**
     * Rows are recycled, so the visible branch must restore the full-width, wrap-height params
     * that an earlier hide may have shrunk to zero.
     */
    private fun bindVisibility(menuItem: MenuItem?, view: View) {
        when {
            menuItem == null -> hide(view)
            !menuItem.isVisible -> hide(view)
            else -> {
                view.visibility = View.VISIBLE
                view.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    fun findItem(key: MenuItemKey): MenuItem? {
        return items.find { it?.key == key }
    }

    /**
     * Zero-size params make a hidden row take no space in the list, not only draw nothing.
     */
    fun hide(view: View){
        view.visibility = View.GONE
        val params = RecyclerView.LayoutParams(0, 0)
        view.layoutParams = params
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menuItem = items[position]
        bindVisibility(menuItem, holder.itemView)
        if (menuItem != null) {
            with(menuItem){
                holder.itemView.findViewById<AppCompatTextView>(AppIdRes.menu_title).text = this.title
                holder.itemView.findViewById<AppCompatTextView>(AppIdRes.menu_subtitle).text = this.subtitle
                holder.itemView.findViewById<ImageView>(AppIdRes.menu_icon).apply {
                    // The context comes from onCreateViewHolder, which runs before this holder is
                    // first bound.
                    setImageDrawable(ContextCompat.getDrawable(this@MenuAdapter.context, this@with.icon))
                }
                holder.itemView.setOnClickListener {
                    menuItem.callback()
                }
                // Data class equality is used, so any item equal to the last one gets an invisible
                // divisor that still keeps its space; both branches set the divisor because rows
                // are reused.
                if(this == items.last()){
                    holder.itemView.findViewById<View>(AppIdRes.menu_divisor).visibility = View.INVISIBLE
                } else {
                    holder.itemView.findViewById<View>(AppIdRes.menu_divisor).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val container = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.view_account_management_home_menu_item, parent, false)
        context = parent.context
        return MenuViewHolder(container)
    }

    class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
