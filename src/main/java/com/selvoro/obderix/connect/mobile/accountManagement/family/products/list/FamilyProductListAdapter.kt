/*
 * Fills each row of the family product list with the product's name, description and logo. The
 * list and the coroutine scope are fixed at construction, and getItemCount follows the list's
 * size. The logo view is given the adapter's scope before its address is set.
 */
package com.selvoro.obderix.connect.mobile.accountManagement.family.products.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.obderix.connect.core.view.components.CircularImageView
import com.selvoro.obderix.connect.mobile.R
import com.selvoro.obderix.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import kotlinx.coroutines.CoroutineScope

/** The family's products: logo (loaded in [scope]), name and description. */
class FamilyProductListAdapter(
    private val products: ArrayList<FamilyProductListItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<FamilyProductListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_family_product_list_item, parent, false))

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        // A null name or description sets the TextView to null.
        holder.itemView.findViewById<TextView>(R.id.product_name).text = product.name
        holder.itemView.findViewById<TextView>(R.id.product_description).text = product.description
        holder.itemView.findViewById<CircularImageView>(R.id.product_logo).run {
            // The scope is passed again on each bind, so recycled views also carry it.
            this.scope = this@FamilyProductListAdapter.scope
            // imageUrl is set only when the product has a logo.
            product.logo?.let { imageUrl = it }
        }
    }
}
